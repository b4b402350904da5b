/*
 * Carries a trigger's timing and database operation as two enum values, set and read by whatever
 * builds or checks trigger facts; both start out null.
 */
package com.qualavex.nova.trap.ruleengine.facts;

public class ApexTriggerConditionStatement extends ApexStatement {
	private DatabaseEvent databaseEvent;
	private DatabaseOperation databaseOperation;

	public DatabaseEvent getDatabaseEvent() {
		return databaseEvent;
	}

	public void setDatabaseEvent(DatabaseEvent databaseEvent) {
		this.databaseEvent = databaseEvent;
	}

	public DatabaseOperation getDatabaseOperation() {
		return databaseOperation;
	}

	public void setDatabaseOperation(DatabaseOperation databaseOperation) {
		this.databaseOperation = databaseOperation;
	}
}
