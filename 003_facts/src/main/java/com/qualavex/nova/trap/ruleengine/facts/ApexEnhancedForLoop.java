/*
 * Models an Apex enhanced for loop as a statement node holding the loop variable's name and type,
 * the iterated expression text, the statements parsed from that expression and a body block. Two
 * flags mark whether the expression is a SOQL query or a list. Callers set both flags, and nothing
 * here derives them from the expression text. The expression list and the body are null until the
 * first add creates them.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import java.util.ArrayList;
import java.util.List;

public class ApexEnhancedForLoop extends ApexStatement {

	private String	variableName;
	private String	variableType;
	private String	expression;
	private List<ApexStatement>	expressionList;
	
	/**
	 * Both flags default to false and change only through their setters; the SOQL flag's accessors
	 * are issOQLExpression and setsOQLExpression.
	 */
	private	boolean	sOQLExpression;
	private boolean listExpression;
	
	private ApexBlock	body;
	
	public String getVariableName() {
		return variableName;
	}
	public void setVariableName(String p_sVariableName) {
		variableName = p_sVariableName;
	}
	public String getVariableType() {
		return variableType;
	}
	public void setVariableType(String p_sVariableType) {
		variableType = p_sVariableType;
	}
	public String getExpression() {
		return expression;
	}
	public void setExpression(String p_sExpression) {
		expression = p_sExpression;
	}
	public List<ApexStatement> getExpressionList() {
		return expressionList;
	}
	public void setExpressionList(List<ApexStatement> p_oExpressionList) {
		expressionList = p_oExpressionList;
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
	 * Appends in call order, creating the list on first use; setExpressionList replaces it
	 * wholesale.
	 */
	public void addExpressionStatement(ApexStatement p_apexStatement )
	{
		if ( expressionList == null )
		{
			expressionList = new ArrayList<ApexStatement>();
		}
		expressionList.add(p_apexStatement);
	}
	public boolean issOQLExpression() {
		return sOQLExpression;
	}
	public void setsOQLExpression(boolean p_bSOQLExpression) {
		sOQLExpression = p_bSOQLExpression;
	}
	public boolean isListExpression() {
		return listExpression;
	}
	public void setListExpression(boolean p_bListExpression) {
		listExpression = p_bListExpression;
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
