/*
 * Models a while loop as its condition text, the statements parsed from the condition, and a body
 * block. The condition list and the body are each created on first add, so getConditionList and
 * getBody return null until something is added or set.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexWhileLoop extends ApexStatement {

	private String conditionExpr;
	private List<ApexStatement> conditionList;

	private ApexBlock body;

	public String getConditionExpr() {
		return conditionExpr;
	}

	public void setConditionExpr(String conditionExpr) {
		this.conditionExpr = conditionExpr;
	}

	public List<ApexStatement> getConditionList() {
		return conditionList;
	}

	public void setConditionList(List<ApexStatement> conditionList) {
		this.conditionList = conditionList;
	}

	@Override
	public ApexBlock getBody() {
		return body;
	}

	@Override
	public void setBody(ApexBlock p_body) {
		body = p_body;
	}

	public void addConditionStatement(ApexStatement p_apexStatement) {

		if (conditionList == null) {
			conditionList = new ArrayList<ApexStatement>();
		}
		conditionList.add(p_apexStatement);

	}

	/**
	 * Statements go into this class's own body field, the same one getBody returns.
	 */
	@Override
	public void addToBody(ApexStatement p_apexStatement) {

		// initialize
		if (body == null) {
			body = new ApexBlock();
		}

		body.addStatement(p_apexStatement);

	}

}
