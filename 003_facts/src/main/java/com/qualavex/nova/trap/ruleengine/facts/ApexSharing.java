/*
 * Three sharing choices, each mapped to the lower-case keyword text that getValue returns.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public enum ApexSharing {
	
	DEFAULT("default"),
	WITH("with"),
	WITHOUT("without");
	
	private String value;
	
	private ApexSharing(String p_value) {
		value = p_value;
	}
	
	public String getValue() {
		return value;
	}
}
