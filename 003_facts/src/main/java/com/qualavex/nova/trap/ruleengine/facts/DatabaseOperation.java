/*
 * Trigger operation keywords; getDatabaseOperation matches text against the five lower-case
 * spellings ignoring case, returning null for null or unknown text.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public enum DatabaseOperation {

	INSERT("insert"), UPDATE("update"), DELETE("delete"), UPSERT("upsert"), UNDELETE("undelete");

	private String value;

	private DatabaseOperation(String value) {
		this.value = value;
	}

	public static DatabaseOperation getDatabaseOperation(String text) {
		if (text != null) {
			for (DatabaseOperation b : DatabaseOperation.values()) {
				if (text.equalsIgnoreCase(b.value)) {
					return b;
				}
			}
		}
		return null;
	}
}
