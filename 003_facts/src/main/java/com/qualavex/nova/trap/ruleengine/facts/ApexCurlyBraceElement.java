/*
 * Carries a single string value, braceExists, alongside the statement data inherited from
 * ApexStatement.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public class ApexCurlyBraceElement extends ApexStatement {
	private String braceExists;

	public String getBraceExists() {
		return braceExists;
	}

	public void setBraceExists(String braceExists) {
		this.braceExists = braceExists;
	}

}
