package com.qualavex.nova.trap.ruleengine.facts;

/**
 * One annotation of a class or method: its kind, the key and value of its argument, and its line.
 */
public class ApexAnnotaion extends ApexCodeObject {
	/**
	 * The annotation kind; key and value hold its argument.
	 */
	private Annotation name;
	private String key;
	private String value;

	public Annotation getName() {
		return name;
	}
	public void setName(Annotation name) {
		this.name = name;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
