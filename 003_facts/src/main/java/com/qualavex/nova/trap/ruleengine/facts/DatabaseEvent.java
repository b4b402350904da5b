/*
 * Trigger timing keywords; getDatabaseEvent maps before or after in any case to a constant and
 * returns null for null or other text.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public enum DatabaseEvent {

	BEFORE("before"), AFTER("after");

	private String value;

	private DatabaseEvent(String value) {
		this.value = value;
	}

	public static DatabaseEvent getDatabaseEvent(String text) {
		if (text != null) {
			for (DatabaseEvent b : DatabaseEvent.values()) {
				if (text.equalsIgnoreCase(b.value)) {
					return b;
				}
			}
		}
		return null;
	}
}
