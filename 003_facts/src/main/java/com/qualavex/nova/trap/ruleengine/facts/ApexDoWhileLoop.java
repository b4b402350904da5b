/*
 * Models an Apex do-while loop as a statement node holding the condition text, the statements
 * parsed from that condition and a body block. The condition list and the body stay null until the
 * first add creates them, so callers of the getters must allow null.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexDoWhileLoop extends ApexStatement {

	private String	conditionExpr;
	private List<ApexStatement>	conditionList;
	private ApexBlock	body;
	
	public String getConditionExpr() {
		return conditionExpr;
	}
	public void setConditionExpr(String p_sConditionExpr) {
		conditionExpr = p_sConditionExpr;
	}
	public List<ApexStatement> getConditionList() {
		return conditionList;
	}
	public void setConditionList(List<ApexStatement> p_oConditionList) {
		conditionList = p_oConditionList;
	}
	@Override
	public ApexBlock getBody() {
		return body;
	}
	@Override
	public void setBody(ApexBlock p_body) {
		body = p_body;
	}
	/**
	 * Appends in call order, creating the list on first use; duplicates are kept.
	 */
	public void addConditionStatement(ApexStatement p_apexStatement )
	{
		if ( conditionList == null )
		{
			conditionList = new ArrayList<ApexStatement>();
		}
		conditionList.add(p_apexStatement);
	}
	
	/**
	 * Creates an empty ApexBlock on first use, then passes the statement to it.
	 */
	@Override
	public void addToBody(ApexStatement p_apexStatement )
	{
		if ( body == null )
		{
			body = new ApexBlock();
		}
		body.addStatement(p_apexStatement);
	}
}
