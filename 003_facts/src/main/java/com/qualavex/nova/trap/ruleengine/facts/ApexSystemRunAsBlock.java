package com.qualavex.nova.trap.ruleengine.facts;

/**
 * A System.runAs(user) block: the expression is the runAs argument, the children its body.
 */
public class ApexSystemRunAsBlock extends ApexStatement {
	/**
	 * The runAs argument as written in the source.
	 */
	private String expression;

	public String getExpression() {
		return expression;
	}
	public void setExpression(String expression) {
		this.expression = expression;
	}
}
