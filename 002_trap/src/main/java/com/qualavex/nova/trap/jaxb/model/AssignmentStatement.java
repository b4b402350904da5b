/*
 * Turns one assignment parsed from XML into a rule-engine fact and hangs the facts of its nested
 * calls and assignments under it. Each nested call is visited, tagged as part of an assignment and
 * checked for a page-reference link before it is added as a child.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.FactVisitor;
import com.qualavex.nova.trap.factextraction.Facts;
import com.qualavex.nova.trap.factextraction.helper.Constants;
import com.qualavex.nova.trap.ruleengine.facts.ApexAssignmentStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;
import com.qualavex.nova.trap.ruleengine.facts.utils.ApexConstants;
import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class AssignmentStatement extends Body implements Facts {

	private AssignHeap assignHeap;
	/**
	 * Shadows the list inherited from Body and overrides its accessors, so this list, which starts
	 * null rather than empty, is what the getter, setter and accept see.
	 */
	private List<MethodInvoke> methodInvoke;

	/**
	 * @return the methodInvoke
	 */
	@Override
	public List<MethodInvoke> getMethodInvoke() {
		return methodInvoke;
	}

	/**
	 * @param methodInvoke
	 *            the methodInvoke to set
	 */
	@Override
	@XmlElement
	public void setMethodInvoke(List<MethodInvoke> methodInvoke) {
		this.methodInvoke = methodInvoke;
	}

	public AssignHeap getAssignHeap() {
		return assignHeap;
	}

	@XmlElement
	public void setAssignHeap(AssignHeap assignHeap) {
		this.assignHeap = assignHeap;
	}

	
	@Override
	public ApexStatement accept(FactVisitor factVisitor) {
		ApexAssignmentStatement apexAssignmentStatement = factVisitor.visitAssignmentStatement(this);

		if (methodInvoke != null) {
			for (MethodInvoke methodInvokeStmt : methodInvoke) {
				methodInvokeStmt.setParentObject(this.getParentObject());
				methodInvokeStmt.setImmediateParentObjet(this.getImmediateParentObjet());
				ApexStatement apexStatement = methodInvokeStmt.accept(factVisitor);
				apexStatement.setPartOf(ApexConstants.ASSIGNMENT);
				// A call whose name matches the page-reference constant, ignoring case, is
				// recorded on the assignment; otherwise, when the assignment's right-hand side
				// itself names a page reference, both the call and the assignment are flagged.
				if (Constants.PAGEREFERENCE.value.equalsIgnoreCase(methodInvokeStmt.getName())) {
					apexAssignmentStatement.setPageReferenceMetInvokeName(methodInvokeStmt.getName());
				} else if (apexAssignmentStatement.getRhsExpr() != null
						&& ApexUtility.isMethodNameIsPageReference(apexAssignmentStatement.getRhsExpr())) {
					apexStatement.setPartOfPagereference(true);
					apexAssignmentStatement.setPartOfPagereference(true);
				}

				apexAssignmentStatement.addChild(apexStatement);
			}
		}
		// Uses the list inherited from Body, so assignments nested inside this one recurse through
		// this same method.
		if (this.getAssignmentStatement() != null) {
			for (AssignmentStatement assignStmt : this.getAssignmentStatement()) {
				assignStmt.setParentObject(this.getParentObject());
				assignStmt.setImmediateParentObjet(this.getImmediateParentObjet());
				apexAssignmentStatement.addChild(assignStmt.accept(factVisitor));
			}
		}

		return apexAssignmentStatement;
	}
}
