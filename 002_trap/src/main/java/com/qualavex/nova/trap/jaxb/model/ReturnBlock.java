package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.factextraction.helper.Constants;
import com.qualavex.nova.trap.ruleengine.facts.ApexExpressionStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;
import com.qualavex.nova.trap.ruleengine.facts.utils.ApexConstants;
import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import javax.xml.bind.annotation.XmlElement;

/**
 * The Return block is used to represent the details of the return block in the apex code.
 * This tag has the following structure.
 * 
 *<pre>
 <!CDATA[
   <returnblock returntype="T" name="ExpressionTypeReturn" parameters="$.Expression()">
		<methodinvokes>
			<methodinvoke methodtype="Type" name="ExpressionTypeMethodDeclaration" parameters="$.Expression()">
				<Comment target="String" expression="ExpressionTypeMethodDeclaration*#" expressiontype="com.code.Expr" />
			</methodinvoke>
		</methodinvokes>
	</returnblock>
]]> </pre>
 * 
 * 
 */
public class ReturnBlock extends Body implements Facts {
	/**
	 * Bound to the child element named "return", not "returnstatement".
	 */
	private ReturnStatement returnStatement;
	
	public ReturnStatement getReturnStatement() {
		return returnStatement;
	}

	@XmlElement(name="return")
	public void setReturnStatement(ReturnStatement returnStatement) {
		this.returnStatement = returnStatement;
	}
	/** 
	 * {@inheritDoc}
	 * Iterates through the method invocation expression inside the return block of the apex code
	 * ,and creates the required facts.The facts are added as children to an object of Apex Expression statement.
	 */
	@Override
	public ApexExpressionStatement accept(FactVisitor factVisitor) {  
		// The visitor builds the expression fact first; its expression is checked below for each
		// invocation.
		ApexExpressionStatement apexExpressionStatement = factVisitor.visitReturnBlock(this);
		
		if (getMethodInvoke() != null) {
			for (MethodInvoke methodInvokeObj : getMethodInvoke()) {
				methodInvokeObj.setParentObject(this.getParentObject());
				methodInvokeObj.setImmediateParentObjet(this.getImmediateParentObjet());
				ApexStatement apexStatment = methodInvokeObj.accept(factVisitor);
				// Marks the invocation as part of an expression rather than a standalone
				// statement.
				apexStatment.setPartOf(ApexConstants.EXPRESSION);
				
				// The name check ignores case, so "PageReference" and "pagereference" both match.
				if(Constants.PAGEREFERENCE.value.equalsIgnoreCase(methodInvokeObj.getName())){
					apexExpressionStatement.setPageReferenceMetInvokeName(methodInvokeObj.getName());
				} else if(apexExpressionStatement.getExpression() != null && ApexUtility.isMethodNameIsPageReference(apexExpressionStatement.getExpression()) ) {
					apexStatment.setPartOfPagereference(true);
				}
				
				apexExpressionStatement.addChild(apexStatment);
			}
		}
		return apexExpressionStatement;	
	}
}
