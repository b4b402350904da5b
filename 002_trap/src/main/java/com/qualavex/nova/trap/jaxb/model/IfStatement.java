/*
 * Represents an if statement from XML with an optional condition expression, condition, true
 * branch and false branch, and builds an ApexIfStatement from them. The visit runs in a set order:
 * SOQL method calls inside the condition expression come first, then the visitor creates the if
 * fact, then the condition, true branch and false branch are visited and linked beneath it. Each
 * child receives this statement's parent and immediate parent objects before its accept runs.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.factextraction.helper.Constants;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexConditionalStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexElseStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexIfStatement;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class IfStatement extends Body implements Facts {

	private String type;
	private ConditionalExpression conditionalExpr;
	private IfCondition ifCondition;
	private TrueStatement trueStatement;
	private FalseStatement falseStatement;

	public IfCondition getIfCondition() {
		return ifCondition;
	}

	@XmlElement(name = "ifcondition")
	public void setIfCondition(IfCondition ifCondition) {
		this.ifCondition = ifCondition;
	}

	public FalseStatement getFalseStatement() {
		return falseStatement;
	}

	@XmlElement(name = "false")
	public void setFalseStatement(FalseStatement falseStatement) {
		this.falseStatement = falseStatement;
	}

	public TrueStatement getTrueStatement() {
		return trueStatement;
	}

	@XmlElement(name = "true")
	public void setTrueStatement(TrueStatement trueStatement) {
		this.trueStatement = trueStatement;
	}

	public String getType() {
		return type;
	}

	@XmlAttribute
	public void setType(String type) {
		this.type = type;
	}

	public ConditionalExpression getConditionalExpr() {
		return conditionalExpr;
	}

	@XmlElement
	public void setConditionalExpr(ConditionalExpression conditionalExpr) {
		this.conditionalExpr = conditionalExpr;
	}

	@Override
	public ApexIfStatement accept(FactVisitor factVisitor) {
		
		// The condition expression's own accept is not called; only its method invocations whose
		// type equals the SOQLMETHOD constant are visited, and their results are not kept by this
		// method. Calling equals on the constant means an invocation with a null method type is
		// skipped rather than throwing. These visits happen before visitIfStatement, ahead of the
		// if fact's creation.
		if (conditionalExpr != null) {
			conditionalExpr.setParentObject(this.getParentObject());
			conditionalExpr.setImmediateParentObjet(this.getImmediateParentObjet());
			if(conditionalExpr.getMethodInvoke() != null) {
				for (MethodInvoke metInvokeObj : conditionalExpr.getMethodInvoke()) {
					metInvokeObj.setParentObject(conditionalExpr.getParentObject());
					metInvokeObj.setImmediateParentObjet(conditionalExpr.getImmediateParentObjet());
					if(Constants.SOQLMETHOD.value.equals(metInvokeObj.getMethodType())){
						factVisitor.visitMethodInvoke(metInvokeObj );
					}	
				}
			}
		}
		ApexIfStatement apexIfStatement = factVisitor.visitIfStatement(this);

		if (ifCondition != null) {
			ifCondition.setParentObject(this.getParentObject());
			ifCondition.setImmediateParentObjet(this.getImmediateParentObjet());
			// The condition carries this statement's line number, so the condition fact reports
			// the same line as the if statement.
			ifCondition.setLineNo(this.getLineNo());
			ApexConditionalStatement apexConditionalStmt = ifCondition.accept(factVisitor);
			// The condition fact is linked twice: through its parent code object and in the if
			// fact's list of conditional statements.
			apexConditionalStmt.setParentCodeObject(apexIfStatement);
			apexIfStatement.addConditionalStatement(apexConditionalStmt);
		}

		if (trueStatement != null) {
			trueStatement.setParentObject(this.getParentObject());
			trueStatement.setImmediateParentObjet(this.getImmediateParentObjet());
			ApexCodeObject apexIfTrueStatement = trueStatement.accept(factVisitor);
			apexIfTrueStatement.setParentCodeObject(apexIfStatement);
		}
		if (falseStatement != null) {
			falseStatement.setParentObject(this.getParentObject());
			falseStatement.setImmediateParentObjet(this.getImmediateParentObjet());
			ApexElseStatement apexElseStatement = falseStatement.accept(factVisitor);
			apexElseStatement.setParentCodeObject(apexIfStatement);
		}

		return apexIfStatement;

	}

}
