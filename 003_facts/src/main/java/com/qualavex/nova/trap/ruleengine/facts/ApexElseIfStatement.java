/*
 * Models an Apex else-if branch as a statement node holding its condition text, the statements
 * parsed from that condition and its body block. The list and the body stay null until the first
 * add creates them, so the getters may return null.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexElseIfStatement extends ApexStatement {

	private String	conditionalExpr;
	private List<ApexStatement>	conditionalList;
	private ApexBlock	body;
	
	public String getConditionalExpr() {
		return conditionalExpr;
	}
	public void setConditionalExpr(String p_sConditionalExpr) {
		conditionalExpr = p_sConditionalExpr;
	}
	public List<ApexStatement> getConditionalList() {
		return conditionalList;
	}
	public void setConditionalList(List<ApexStatement> p_oConditionalList) {
		conditionalList = p_oConditionalList;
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
	 * Appends in call order and keeps duplicates; setConditionalList replaces the whole list.
	 */
	public void addConditionalStatement(ApexStatement p_apexStatement )
	{
		if ( conditionalList == null )
		{
			conditionalList = new ArrayList<ApexStatement>();
		}
		conditionalList.add(p_apexStatement);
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
