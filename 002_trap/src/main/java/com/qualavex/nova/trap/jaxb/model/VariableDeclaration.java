/*
 * Turns a parsed variable declaration into an ApexVariableStatement fact and adds a child fact for
 * each method call made in it. Each call is visited with this declaration's parent context, tagged
 * as part of a variable, and checked for a page-reference link before it is added as a child.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.factextraction.helper.Constants;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexVariableStatement;
import com.qualavex.nova.trap.ruleengine.facts.utils.ApexConstants;
import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class VariableDeclaration extends Body implements Facts {

	private Variable varDeclaration;
	private AssignHeap assignHeap;
	/**
	 * Null when the declaration contains no method call; accept then returns the bare variable
	 * fact.
	 */
	private List<MethodInvoke> methodInvoke;

	@Override
	public List<MethodInvoke> getMethodInvoke() {
		return methodInvoke;
	}

	@Override
	@XmlElement
	public void setMethodInvoke(List<MethodInvoke> methodInvoke) {
		this.methodInvoke = methodInvoke;
	}

	public Variable getVarDeclaration() {
		return varDeclaration;
	}

	@XmlElement
	public void setVarDeclaration(Variable varDeclaration) {
		this.varDeclaration = varDeclaration;
	}

	public AssignHeap getAssignHeap() {
		return assignHeap;
	}

	@XmlElement
	public void setAssignHeap(AssignHeap assignHeap) {
		this.assignHeap = assignHeap;
	}

	@Override
	public ApexCodeObject accept(FactVisitor factVisitor) {

		ApexVariableStatement apexVariableStmt = factVisitor.visitVariableDeclaration(this);

		if (methodInvoke != null) {
			for (MethodInvoke methodInvokeObj : methodInvoke) {
				methodInvokeObj.setParentObject(getParentObject());
				methodInvokeObj.setImmediateParentObjet(getImmediateParentObjet());
				ApexStatement apexStatment = methodInvokeObj.accept(factVisitor);
				apexStatment.setPartOf(ApexConstants.VARIABLE);
				// A call whose own name matches the PAGEREFERENCE constant, ignoring case, only
				// records that name on the variable. Otherwise, when the right-hand expression
				// exists and ApexUtility reports it as a page-reference method, both the call fact
				// and the variable fact are flagged. The same right-hand test repeats for every
				// call.
				if (Constants.PAGEREFERENCE.value.equalsIgnoreCase(methodInvokeObj.getName())) {
					apexVariableStmt.setPageReferenceMetInvokeName(methodInvokeObj.getName());
				} else if (apexVariableStmt.getRhsExpr() != null) {
					if (ApexUtility.isMethodNameIsPageReference(apexVariableStmt.getRhsExpr())) {
						apexStatment.setPartOfPagereference(true);
						apexVariableStmt.setPartOfPagereference(true);
					}
				}

				apexVariableStmt.addChild(apexStatment);
			}
		}

		return apexVariableStmt;
	}

}
