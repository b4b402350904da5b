/*
 * Carries one annotation parsed from XML by JAXB, keeping its name, keys, values and line number
 * as plain strings bound to XML attributes through annotations on the setters.
 */
package com.qualavex.nova.trap.jaxb.model;

import javax.xml.bind.annotation.XmlAttribute;

public class Annotation {

	private String name;
	private String keys;
	private String values;
	/**
	 * Kept as text, not parsed as a number, and filled from the attribute named lineno.
	 */
	private String lineNo;
	/**
	 * @return the lineNo
	 */
	public String getLineNo() {
		return lineNo;
	}

	/**
	 * @param lineNo
	 *            the lineNo to set
	 */
	@XmlAttribute(name = "lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getKeys() {
		return keys;
	}

	@XmlAttribute
	public void setKeys(String keys) {
		this.keys = keys;
	}

	public String getValues() {
		return values;
	}

	@XmlAttribute
	public void setValues(String values) {
		this.values = values;
	}

	public String getName() {
		return name;
	}

	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}
}
