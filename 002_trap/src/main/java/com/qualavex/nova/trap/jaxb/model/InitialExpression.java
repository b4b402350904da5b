package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexBlock;
import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexVariableStatement;

/**
 * 
 * The initial expression element is used to represent the details of the initial expression blocks inside the loop.
 * This tag has the following structure.
 * 
 *<pre>
<!CDATA[
 <Initialexpression>
			<assignmentstatements>
				<assignmentstatement comment="assignmentStatementVist" expression="FirstName">
					<Comment target="string" expression="assignmentStatementVist*#" expressiontype="com.code.Expr" />
				</assignmentstatement>
			</assignmentstatements>
			<methodinvokes>
				<methodinvoke methodtype="Type" name="ExpressionTypeMethodDeclaration" parameters="$.Expression()">
					<Comment target="String" expression="ExpressionTypeMethodDeclaration*#" expressiontype="com.code.Expr" />
				</methodinvoke>
			</methodinvokes>
	</Initialexpression><!CDATA]>
</pre>
 * 
 * 
 */
public class InitialExpression extends Body implements Facts { 
	
	/**
	 * {@inheritDoc}
	 * Iterates through the variable statements and assignment statements defined
	 * in the initial expression block of the loop , creates the fact instances .
	 */
	
	@Override
	public ApexBlock accept(FactVisitor factVisitor) {        
		// The block is built locally rather than through the visitor, so it carries no parent
		// link; the caller attaches it to the loop as its initial statement.
		ApexBlock apexBlock = new ApexBlock();
		if (getVariableDeclaration() != null) {
			// Each declaration inherits this element's parents before it is visited, since the
			// visitor reads them while building the fact.
			for(VariableDeclaration varDLR: getVariableDeclaration()){
			varDLR.setParentObject(this.getParentObject());
			varDLR.setImmediateParentObjet(this.getImmediateParentObjet());
			// The cast assumes a variable declaration always yields an ApexVariableStatement; any
			// other fact type fails on the next line with a ClassCastException.
			ApexStatement apexVariableStatement = (ApexStatement) varDLR.accept(factVisitor);
			((ApexVariableStatement)apexVariableStatement).setLoopVariable(true);
			apexBlock.addChild(apexVariableStatement);
			}
	}


		// Assignments are added after all declarations, so the children list keeps declarations
		// first regardless of their order in the source.
		if (getAssignmentStatement() != null) {
			for(AssignmentStatement assignObj:getAssignmentStatement()){
				assignObj.setParentObject(this.getParentObject());
				assignObj.setImmediateParentObjet(this.getImmediateParentObjet());
				apexBlock.addChild(assignObj.accept(factVisitor));
				}
		}
		return apexBlock;
	}
}
