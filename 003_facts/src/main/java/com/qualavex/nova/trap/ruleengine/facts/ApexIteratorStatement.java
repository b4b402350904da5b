package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

/**
 * The "type name : on" part of a for-each loop; on is the iterated collection or query.
 */
public class ApexIteratorStatement extends ApexStatement {
	private String type;
	private String on;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getOn() {
		return on;
	}
	public void setOn(String on) {
		this.on = on;
	}

	/**
	 * This method is used for checking weather a string literal in the iterated
	 * expression is compared using "==".
	 */
	public boolean isConditionConstainsEqualsOperator() {
		// Both checks must hold on the same text; either alone gives false.
		return ApexUtility.isSingleQuotePresent(on) && ApexUtility.isEqulasOperatorPresent(on);
	}
}
