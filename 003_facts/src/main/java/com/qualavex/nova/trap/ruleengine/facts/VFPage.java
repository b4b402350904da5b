package com.qualavex.nova.trap.ruleengine.facts;

import java.util.Map;

/**
 * One tag of a Visualforce page: its element name, attributes, the tag text without whitespace
 * and the line it was matched to.
 */
public class VFPage {
	private String rootElement;
	/**
	 * Attribute values keyed by attribute name.
	 */
	private Map<String, String> attributes;
	private String wholeLine;
	/**
	 * Boxed, so it stays null until set; rules comparing it should allow for that.
	 */
	private Long lineNo;

	public String getRootElement() {
		return rootElement;
	}
	public void setRootElement(String rootElement) {
		this.rootElement = rootElement;
	}
	public Map<String, String> getAttributes() {
		return attributes;
	}
	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}
	public String getWholeLine() {
		return wholeLine;
	}
	public void setWholeLine(String wholeLine) {
		this.wholeLine = wholeLine;
	}
	public Long getLineNo() {
		return lineNo;
	}
	public void setLineNo(Long lineNo) {
		this.lineNo = lineNo;
	}
}
