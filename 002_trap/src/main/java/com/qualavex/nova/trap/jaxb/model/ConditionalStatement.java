/*
 * Holds one comparison from a condition as raw XML attributes: the left operand and its type, the
 * right operand and its type, and the operator. It defines no accept here; ConditionalExpression
 * passes it directly to the visitor, which reads these values.
 */
package com.qualavex.nova.trap.jaxb.model;

import com.qualavex.nova.trap.factextraction.Facts;

import javax.xml.bind.annotation.XmlAttribute;

public class ConditionalStatement extends Body implements Facts {

	private String lHStype;
	private String lHS;
	private String rHStype;
	private String rHS;
	private String operator;

	public String getlHStype() {
		return lHStype;
	}

	@XmlAttribute(name = "LHStype")
	public void setlHStype(String lHStype) {
		this.lHStype = lHStype;
	}

	public String getlHS() {
		return lHS;
	}

	@XmlAttribute(name = "LHS")
	public void setlHS(String lHS) {
		this.lHS = lHS;
	}

	public String getrHStype() {
		return rHStype;
	}

	@XmlAttribute(name = "RHStype")
	public void setrHStype(String rHStype) {
		this.rHStype = rHStype;
	}

	public String getrHS() {
		return rHS;
	}

	@XmlAttribute(name = "RHS")
	public void setrHS(String rHS) {
		this.rHS = rHS;
	}

	public String getOperator() {
		return operator;
	}

	@XmlAttribute(name = "Operator")
	public void setOperator(String operator) {
		this.operator = operator;
	}
}
