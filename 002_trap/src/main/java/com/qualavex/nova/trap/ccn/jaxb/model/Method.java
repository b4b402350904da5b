/*
 * Holds one method's name, CCN and start line as strings. calculateClassCCN fills it, and JAXB
 * writes the values as XML attributes.
 */
package com.qualavex.nova.trap.ccn.jaxb.model;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * 
 *        This POJO class holds the methods info opf the specific file
 */
public class Method {
	
	String name;
	String ccn;
	String lineNo;
	
	public String getName() {
		return name;
	}
	
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}
	
	public String getCcn() {
		return ccn;
	}
	
	@XmlAttribute
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	
	public String getLineNo() {
		return lineNo;
	}
	
	/**
	 * The attribute is written as lowercase lineno, not under the property name lineNo.
	 */
	@XmlAttribute(name = "lineno")
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}
	
	
}
