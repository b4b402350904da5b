/*
 * Represents a condition expression from XML, made of method invocations and comparison
 * statements, and turns it into an ApexBlock during a fact visit. Method invocations are visited
 * first and added to the block as children; comparison statements are then handed straight to the
 * visitor's visitConditionalStatement and only linked to the block as their parent code object.
 * Both kinds inherit this expression's parent and immediate parent objects.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.ruleengine.facts.ApexBlock;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class ConditionalExpression extends Body implements Facts {

	/**
	 * Starts as an empty list so the getter returns non-null until the setter replaces it;
	 * IfStatement iterates this list directly.
	 */
	private List<MethodInvoke> methodInvoke = new ArrayList<MethodInvoke>();
	private List<ConditionalStatement> conditionalStatement;

	public List<ConditionalStatement> getConditionalStatement() {
		return conditionalStatement;
	}

	@Override
	public List<MethodInvoke> getMethodInvoke() {
		return methodInvoke;
	}

	@Override
	@XmlElement
	public void setMethodInvoke(List<MethodInvoke> methodInvoke) {
		this.methodInvoke = methodInvoke;
	}

	@XmlElement(name = "ConditionalStatement")
	public void setConditionalStatement(List<ConditionalStatement> conditionalStatement) {
		this.conditionalStatement = conditionalStatement;
	}

	@Override
	public ApexBlock accept(FactVisitor factVisitor) {

		ApexBlock apexBlock = new ApexBlock();

		if (methodInvoke != null) {
			for (MethodInvoke metInvokeObj : methodInvoke) {
				metInvokeObj.setParentObject(this.getParentObject());
				metInvokeObj.setImmediateParentObjet(this.getImmediateParentObjet());
				apexBlock.addChild(metInvokeObj.accept(factVisitor));
			}
		}
		if (conditionalStatement != null) {
			for (ConditionalStatement conditionalStmtObj : conditionalStatement) {
				conditionalStmtObj.setParentObject(this.getParentObject());
				conditionalStmtObj.setImmediateParentObjet(this.getImmediateParentObjet());
				ApexCodeObject apexConditiolaStmt = factVisitor.visitConditionalStatement(conditionalStmtObj);
				apexConditiolaStmt.setParentCodeObject(apexBlock);
			}
		}

		return apexBlock;

	}

}
