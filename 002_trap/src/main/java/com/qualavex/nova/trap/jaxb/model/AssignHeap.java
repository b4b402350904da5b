/*
 * Carries the heap side of one assignment read from XML by JAXB: the target name, scope, type,
 * right-hand side and its type, and the line number, all as strings bound to XML attributes
 * through the setters.
 */
package com.qualavex.nova.trap.jaxb.model;

import javax.xml.bind.annotation.XmlAttribute;

public class AssignHeap {

	private String name;
	private String scope;
	private String rhsType;
	private String rhs;
	private String lineNo;
	private String type;

	public String getName() {
		return name;
	}

	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	public String getScope() {
		return scope;
	}

	@XmlAttribute
	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getRhsType() {
		return rhsType;
	}

	@XmlAttribute
	public void setRhsType(String rhsType) {
		this.rhsType = rhsType;
	}

	public String getRhs() {
		return rhs;
	}

	@XmlAttribute
	public void setRhs(String rhs) {
		this.rhs = rhs;
	}

	public String getLineNo() {
		return lineNo;
	}

	/**
	 * Bound to the lowercase attribute lineno, while the other setters take their attribute names
	 * from their property names.
	 */
	@XmlAttribute(name = "lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getType() {
		return type;
	}

	@XmlAttribute
	public void setType(String type) {
		this.type = type;
	}
}
