/*
 * Holds a database operation string, an object name and a sanitized flag for one statement.
 * isDatabaseKeywordNotUsed logs the parent name and start position, then returns true unless
 * ApexUtility.isDatabaseKeywordUsed accepts the stored operation.
 */
package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

/**
 * This fact class to capture database update statement details like object name
 *
 */
public class ApexDatabaseExecuteStatement extends ApexStatement {

	private String databaseOperation;

	private String objectName;
	
	/**
	 * Defaults to false until setSanitized is called, and in this class only the getter reads it.
	 */
	private boolean isSanitized;

	public String getDatabaseOperation() {
		return databaseOperation;
	}

	public void setDatabaseOperation(String databaseOperation) {
		this.databaseOperation = databaseOperation;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
	
	public boolean isSanitized() {
		return isSanitized;
	}

	public void setSanitized(boolean isSanitized) {
		this.isSanitized = isSanitized;
	}

	public boolean isDatabaseKeywordNotUsed() {
		// Starts as true, so the method reports the keyword missing unless the utility check below
		// finds it.
		boolean dabaseKeywordNotFound = true;
		LOGGER.info("Rule Use Database Method");
		LOGGER.info("File name ---------" + getParentName());
		LOGGER.info("Line no ---------" + getStartPosition());
		if (ApexUtility.isDatabaseKeywordUsed(this.getDatabaseOperation())) {
			dabaseKeywordNotFound = false;
		}
		return dabaseKeywordNotFound;
	}

}
