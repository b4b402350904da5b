/*
 * Ternary expression node that keeps its condition, true part and false part twice: as raw text
 * and as lists of parsed statements. Each list is created by its first add call, so a part with
 * nothing added keeps a null list. The three lists fill independently, in the order statements are
 * added.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexTernaryStatement extends ApexStatement {
	/**
	 * The text fields start null and are set only through their setters.
	 */
	private String conditionalExpr = null;
	private String trueExpr = null;
	private String falseExpr = null;
	private List<ApexStatement> conditionalList;
	private List<ApexStatement> trueList;
	private List<ApexStatement> falseList;

	public String getConditionalExpr() {
		return conditionalExpr;
	}

	public void setConditionalExpr(String conditionalExpr) {
		this.conditionalExpr = conditionalExpr;
	}

	public String getTrueExpr() {
		return trueExpr;
	}

	public void setTrueExpr(String trueExpr) {
		this.trueExpr = trueExpr;
	}

	public String getFalseExpr() {
		return falseExpr;
	}

	public void setFalseExpr(String falseExpr) {
		this.falseExpr = falseExpr;
	}

	public List<ApexStatement> getConditionalList() {
		return conditionalList;
	}

	public void setConditionalList(List<ApexStatement> conditionalList) {
		this.conditionalList = conditionalList;
	}

	public List<ApexStatement> getTrueList() {
		return trueList;
	}

	public void setTrueList(List<ApexStatement> trueList) {
		this.trueList = trueList;
	}

	public List<ApexStatement> getFalseList() {
		return falseList;
	}

	public void setFalseList(List<ApexStatement> falseList) {
		this.falseList = falseList;
	}

	/**
	 * Creates the list on first use; the true and false adders follow the same pattern, and a
	 * setter can replace any list at any time.
	 */
	public void addConditionalStatement(ApexStatement p_apexStatement) {
		if (this.conditionalList == null) {
			this.conditionalList = new ArrayList<ApexStatement>();
		}
		this.conditionalList.add(p_apexStatement);
	}

	public void addTrueStatement(ApexStatement p_apexStatement) {

		if (this.trueList == null) {
			this.trueList = new ArrayList<ApexStatement>();
		}
		this.trueList.add(p_apexStatement);
	}

	public void addFalseStatement(ApexStatement p_apexStatement) {
		if (this.falseList == null) {
			this.falseList = new ArrayList<ApexStatement>();
		}
		this.falseList.add(p_apexStatement);
	}

}
