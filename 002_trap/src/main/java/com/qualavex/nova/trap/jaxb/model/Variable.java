package com.qualavex.nova.trap.jaxb.model;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * The declared variable of a variable declaration, element "varDeclaration"; every value, line
 * number included, is kept as a string.
 */
public class Variable {

	private String name;
	private String type;
	private String scope;
	private String modifiers;
	/**
	 * Bound from the "lineno" attribute and kept as text, so readers must parse it; a missing
	 * attribute leaves it null.
	 */
	private String lineNo;

	public String getName() {
		return name;
	}

	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	@XmlAttribute
	public void setType(String type) {
		this.type = type;
	}

	public String getScope() {
		return scope;
	}

	@XmlAttribute
	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getModifiers() {
		return modifiers;
	}

	@XmlAttribute
	public void setModifiers(String modifiers) {
		this.modifiers = modifiers;
	}

	public String getLineNo() {
		return lineNo;
	}

	@XmlAttribute(name = "lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}
}
