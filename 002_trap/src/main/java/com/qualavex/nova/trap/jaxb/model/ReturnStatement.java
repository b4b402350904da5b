/*
 * Holds the expression, expressiontype and lineno attributes of a return element as strings that
 * JAXB fills through the setters; ReturnBlock keeps one under its return element, and this class
 * creates no fact of its own.
 */
package com.qualavex.nova.trap.jaxb.model;

import javax.xml.bind.annotation.XmlAttribute;

public class ReturnStatement {
	private String expression;
	private String expressionType;
	private String lineNo;

	public String getExpression() {
		return expression;
	}

	@XmlAttribute
	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getExpressionType() {
		return expressionType;
	}

	@XmlAttribute(name = "expressiontype")
	public void setExpressionType(String expressionType) {
		this.expressionType = expressionType;
	}

	public String getLineNo() {
		return lineNo;
	}

	@XmlAttribute(name = "lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

}
