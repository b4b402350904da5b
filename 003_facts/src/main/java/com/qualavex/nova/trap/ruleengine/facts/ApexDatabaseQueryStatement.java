package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import org.apache.commons.lang.StringUtils;

/**
 * Holds one database query statement in Apex source, with the checks the rule engine runs against
 * it.
 */
public class ApexDatabaseQueryStatement extends ApexStatement {

	private String	databaseQuery;
	private DatabaseOperation	queryType;
	private String	objectName;
	private String	whereClause;
	private String	limit;
	
	public static final String LIMIT = "limit";
	
	/**
	 * Defaults to true, so until a caller sets it the statement counts as having no hard-coded ID.
	 */
	private boolean isHardCodeIdNotExist = true;
	
	public boolean isHardCodeIdNotExist() {
		return isHardCodeIdNotExist;
	}
	public void setHardCodeIdNotExist(boolean isHardCodeIdNotExist) {
		this.isHardCodeIdNotExist = isHardCodeIdNotExist;
	}
	public String getDatabaseQuery() {
		return databaseQuery;
	}
	public void setDatabaseQuery(String p_sDatabaseQuery) {
		databaseQuery = p_sDatabaseQuery;
	}
	public DatabaseOperation getQueryType() {
		return queryType;
	}
	public void setQueryType(DatabaseOperation p_queryType) {
		queryType = p_queryType;
	}
	public String getObjectName() {
		return objectName;
	}
	public void setObjectName(String p_sObjectName) {
		objectName = p_sObjectName;
	}
	public String getWhereClause() {
		return whereClause;
	}
	public void setWhereClause(String p_sWhereClause) {
		whereClause = p_sWhereClause;
	}
	public String getLimit() {
		return limit;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
	
	/**
	 * Limit rule: true when a non-blank query has no "limit" at all, or a select whose counts of
	 * "from" and "limit" differ, for example one subquery and one limit gives 2 and 1. Both count
	 * whole words only, so a name such as FromDate__c is not counted.
	 */
	public boolean isLimitKeywordNotUsed(){
		LOGGER.info("Rule : Use Limit Keyword");
		LOGGER.info("File name ---------"+getParentName());
		LOGGER.info("Line no ---------"+getStartPosition());
		boolean status =false;
		if(StringUtils.isNotBlank(databaseQuery)){
			// Case-insensitive, so "LIMIT 10" and "limit 10" both satisfy this check.
			if(!StringUtils.containsIgnoreCase(databaseQuery, LIMIT)){
				status = true;
			}else if(StringUtils.containsIgnoreCase(databaseQuery, "select")){
				String tempDatabaseQuery = databaseQuery.toLowerCase();
				int countFrom = tempDatabaseQuery.split("\\bfrom\\b", -1).length - 1;
				int countLimit = tempDatabaseQuery.split("\\b" + LIMIT + "\\b", -1).length - 1;
				if(countFrom!=countLimit){
					status = true;
				}
					
			}
		}
		return status;	
	}
	/**
	 * Hard-coding rule: true when a query outside test code holds a single quote. Any exception is
	 * logged and the result stays false.
	 */
	public boolean isQueryContainsStringLiteral() {
		LOGGER.info("File name - > " + getParentName());
		LOGGER.info("Statement Line no" + getStartPosition());
		LOGGER.info("The harding rule is checked for apex databaseStatement" + databaseQuery);
		boolean matches = false;
		// The below method call will check whether single quote is present or
		// not in the line
		try {
			if (!isTest()) {

				matches =   ApexUtility.isSingleQuotePresent(databaseQuery);
			}
		} catch (Exception e) {
			LOGGER.info("Error while finding hardcoding field in SQOL query statement");
			LOGGER.info("File name " + getParentName());
			LOGGER.info("Line no " + getStartPosition());
			
		}
		return matches;
	}
	
	/**
	 * Returns true on the first quoted segment that passes the ID check. A blank or null query, or
	 * one without quotes, gives false.
	 */
	public boolean isIdHardCodedInQuery() {
		String values[] = null;
		boolean isIdHardCoded = false;
		
		String query = databaseQuery;
			
		if(ApexUtility.isSingleQuotePresent(databaseQuery)){
			if (StringUtils.isNotBlank(query) && (query.contains("'") || query.contains("&apos;"))) {
				if (query.contains("&apos;")) {
					// An escaped apostrophe is turned back into a quote, so the split below sees
					// both forms as literal delimiters.
					query = query.replace("&apos;", "'");
				}
	
				// Splitting on the quote leaves literal text at odd indexes, but every segment is
				// tested, so unquoted text of the right length can also match.
				values = query.split("'"); // Split with '
	
				if (values != null && values.length > 0) {
					for (String valueInsideStrLtr : values) {
						// Only 15- and 18-character segments can be IDs. The 15-character branch
						// skips the blank check, so a segment of 15 spaces still reaches the ID
						// check untrimmed.
						if ((StringUtils.isNotBlank(valueInsideStrLtr) && valueInsideStrLtr.trim().length() == 18)
								|| valueInsideStrLtr.trim().length() == 15) {
							isIdHardCoded = isHardCodedId(valueInsideStrLtr);
							if (isIdHardCoded) {
								return isIdHardCoded;
							}
						}
					}
				}
			}
		}
		return isIdHardCoded;
	}

	/**
	 * Expects a non-null value, since length() is called first. Its length must be exactly 15 or
	 * 18 with no surrounding spaces, otherwise the result is false.
	 */
	public static boolean isHardCodedId(String rhsValue) {
		boolean isIdHardCoded = false;

		String originalId = null;
		String originalIdLast3Digits = null;
		String convertedId = null;
		String convertedIdLast3Digit = null;

		/*
		 * If the RHS value is not empty and length is 18 then extract the first 15
		 * characters of the value to check if the value is a valid ID field or not and
		 * create a 18 digit ID to compare with values provided inside the ''
		 */
		if (rhsValue.length() == 18) {
			originalId = StringUtils.substring(rhsValue, 0, 15);
			if (ApexUtility.isIdPatternValid(originalId)) {
				// Convert the 15 digit ID to 18 digit ID
				convertedId = ApexUtility.convertID(originalId);
				// Get the last 3 digits of the converted ID
				convertedIdLast3Digit = StringUtils.substring(convertedId, 15);
				// Get the last 3 digits of the original ID
				originalIdLast3Digits = StringUtils.substring(rhsValue, 15);
				// Compare the last 3 digits of originalID against the last 3 digits of
				// converted id
				if (originalIdLast3Digits.equals(convertedIdLast3Digit)) {
					isIdHardCoded = true;
				}
			}
		} // If the RHS value is not empty and length is 15 then check the value against the
			// ID pattern and if its valid then it needs to be flagged as string value has
			// been hard coded in the variable initialization
		else if (rhsValue.length() == 15 && ApexUtility.isIdPatternValid(rhsValue)) {
			isIdHardCoded = true;
		}
		return isIdHardCoded;
	}

}
