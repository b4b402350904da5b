package com.qualavex.nova.trap.ruleengine.facts;

import com.qualavex.nova.trap.ruleengine.facts.utils.ApexUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * This is fact class to capture Apex Conditional Statement details like lhs, rhs,
 * operator and CCN value
 */
public class ApexConditionalStatement extends ApexStatement {
	
	private String lhs;
	
	private Types lhsType;

	private String rhs;

	private Types rhsType;

	private ConditionalOperator operator;

	private InfixOperator infixOperator;

	private String condition;
	
	public static final String LIMIT = "limit";
	
	private boolean isHardCodeIdNotExist = true;

	public boolean isHardCodeIdNotExist() {
		return isHardCodeIdNotExist;
	}

	public void setHardCodeIdNotExist(boolean isHardCodeIdNotExist) {
		this.isHardCodeIdNotExist = isHardCodeIdNotExist;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getLhs() {
		return lhs;
	}

	public void setLhs(String lhs) {
		this.lhs = lhs;
	}

	public Types getLhsType() {
		return lhsType;
	}

	public void setLhsType(Types lhsType) {
		this.lhsType = lhsType;
	}

	public String getRhs() {
		return rhs;
	}

	public void setRhs(String rhs) {
		this.rhs = rhs;
	}

	public Types getRhsType() {
		return rhsType;
	}

	public void setRhsType(Types rhsType) {
		this.rhsType = rhsType;
	}

	public ConditionalOperator getOperator() {
		return operator;
	}

	public void setOperator(ConditionalOperator operator) {
		this.operator = operator;
	}

	public InfixOperator getInfixOperator() {
		return infixOperator;
	}

	public void setInfixOperator(InfixOperator infixOperator) {
		this.infixOperator = infixOperator;
	}

	/**
	 * This method is used to check if condition contains string literal
	 * 
	 * @return
	 */
	public boolean isConditionContainsStringLiteral() {
		LOGGER.info("File name - > "+ getParentName());
		LOGGER.info("Statement Line no" + getStartPosition());
		boolean matches = false;
		
		try{
		if(!isTest()){
		matches = ApexUtility.isSingleQuotePresent(getCondition());
		}
		}catch (Exception e) {
			LOGGER.info("Error while finding hardcoding field in conditional statement. File name" + getParentName());
			e.printStackTrace();
		}
		return matches;
	}

	
	/**
	 * Returns true when any single-quoted segment of the condition is 15 or 18 characters long and
	 * passes isHardCodedId. The condition is checked only when isConditionContainsStringLiteral
	 * holds, which is always false for test code.
	 */
	public boolean isIdHardCodedInCondition() {
		String[] values = null;
		boolean isIdHardCoded = false;
		String condition = getCondition();
		if (this.isConditionContainsStringLiteral()) {
			if(StringUtils.isNotBlank(condition)) {
				if(condition.contains("'") || condition.contains("&apos;")) {
					// Turns the "&apos;" entity into a plain quote first, so that both quoting
					// forms split the same way in the next step.
					if(condition.contains("&apos;")) {
						condition = condition.replace("&apos;", "'");
					}
					// Splitting on the quote makes odd-indexed pieces the text inside the
					// literals. All pieces are checked, though, so a 15- or 18-character run
					// outside the quotes can also match.
					values = condition.split("'");
					if (values != null && values.length > 0) {
						for (String valueInsideStrLtr : values) {
							if (valueInsideStrLtr.length() == 18  || valueInsideStrLtr.length() == 15) {
								if (isHardCodedId(valueInsideStrLtr)) {
									isIdHardCoded = true;
									break;
								}
							}
						}
					}
				}
			}
		}
		return isIdHardCoded;
	}

	/**
	 * An 18-character value counts only when its last three characters equal those produced by
	 * ApexUtility.convertID from its first 15. A 15-character value needs only to match
	 * ApexUtility.isIdPatternValid. Other lengths always give false, and a null argument throws.
	 */
	public static boolean isHardCodedId(String rhsValue) {
		boolean isIdHardCoded = false;
		String originalId = null;
		String originalIdLast3Digits = null;
		String convertedId = null;
		String convertedIdLast3Digit = null;
		if (rhsValue.length() == 18) {
			// Example: for an 18-character value, characters 0 to 14 are the base part and
			// characters 15 to 17 are the suffix that the converted id must reproduce.
			originalId = StringUtils.substring(rhsValue,0,15);
			if(ApexUtility.isIdPatternValid(originalId)) {
				convertedId = ApexUtility.convertID(originalId);
				convertedIdLast3Digit = StringUtils.substring(convertedId,15);
				originalIdLast3Digits = StringUtils.substring(rhsValue,15);
				if(originalIdLast3Digits.equals(convertedIdLast3Digit)) {
					isIdHardCoded = true;
				}
			}
		}else if(rhsValue.length() == 15) {
			if(ApexUtility.isIdPatternValid(rhsValue)) {
				isIdHardCoded = true;
			}
		}
		return isIdHardCoded;
	}

	/**
	 * This method is used to check if string contains string literal
	 * @return
	 */
	public boolean isConditionContainsStringLiteral(String value) {
		return ApexUtility.isSingleQuotePresent(value);
	}

	/**
	 * This method returns true when the condition has no null check.
	 */
	public boolean isPrecedeNullCheck() {
		// The flag is true when no null check is found, so a null condition yields false.
		boolean isPrecedeNullCheckNotExists = false;
		if (condition != null && !ApexUtility.isNullCheckExists(condition)) {
			isPrecedeNullCheckNotExists = true;
		} 
		return isPrecedeNullCheckNotExists;

	}

	/**
	 * This method is used to check if assignment operator exists in the condition
	 * 
	 * @return
	 */
	public boolean isConditionContainsAssignments() {
		return ApexUtility.isAssignmentExists(getCondition());
	}

	/**
	 * This method is used for checking weather the string literal is comparing
	 * using "==" .
	 */
	public boolean isConditionConstainsEqualsOperator(Map<String, String> varMap) {

		boolean isConditionConstainsEqualsOper = false;

		// A non-null condition takes precedence. Lhs, rhs and operator are only examined when the
		// condition is null and the operator is exactly "==".
		if (getCondition() != null) {
			isConditionConstainsEqualsOper = isEqualsOperUsedForStrigComparision(varMap);
		} else if (getOperator() != null && getOperator().getValue().equals("==")) {
			// When lhs is non-null, rhs is never looked at, even if the lhs test fails.
			if (getLhs() != null) {

				if (isConditionContainsStringLiteral(getLhs())) {
					if (ApexUtility.isEqulasOperatorPresent(getLhs())) {
						isConditionConstainsEqualsOper = true;
					}
				}
			} else if (getRhs() != null) {
				if (isConditionContainsStringLiteral(getRhs())) {
					if (ApexUtility.isEqulasOperatorPresent(getRhs())) {
						isConditionConstainsEqualsOper = true;
					}
				}
			}
		}
		return isConditionConstainsEqualsOper;

	}

	/**
	 * This method is used to check if string is compared using "==" if the
	 * condition contains "String" literal.
	 * 
	 * @param varMap
	 * @return
	 */
	private boolean isEqualsOperUsedForStrigComparision(Map<String, String> varMap) {

		boolean isConditionConstainsEqualsOper = false;
		String[] conditions = null;
		// A local copy, so that turning "||" into "&&" below leaves the condition field as it is.
		String condition = this.condition;

		if (isConditionContainsStringLiteral(this.condition)) {
			if (ApexUtility.isEqulasOperatorPresent(this.condition)) {
				if (condition.contains("&&")) {
					if (condition.contains("||")) {
						// Mixed "&&"/"||" conditions are split into one flat list of parts.
						condition = condition.replace("||", "&&");
					}
					conditions = condition.split("&&");
					isConditionConstainsEqualsOper = isStringLiteralComparedUsingOper(conditions, "&&");
				} else if (condition.contains("||")) {
					condition = condition.replace("||", "&&");
					conditions = condition.split("&&");
					isConditionConstainsEqualsOper = isStringLiteralComparedUsingOper(conditions, "&&");
				} else {
					if (isConditionContainsStringLiteral(this.condition)) {
						if (ApexUtility.isEqulasOperatorPresent(this.condition)) {
							// Comparisons involving size() or length are skipped, and so are those
							// whose quoted side sits inside a method call.
							if (!StringUtils.containsIgnoreCase(this.condition, "size()")
									&& !StringUtils.containsIgnoreCase(this.condition, "length")
									&& !isMethodInvokeWithStringParam(this.condition)) {
								isConditionConstainsEqualsOper = true;
							}
						}
					}

				}
			}
		} else {
			// With no quote in the condition, the check falls back to looking up compared
			// variables in varMap by declared type.
			isConditionConstainsEqualsOper = isStringVarComprdUsingEqualOper(varMap);
		}
		return isConditionConstainsEqualsOper;
	}

	/**
	 * This is to check for the compared string literal using given operator.
	 * 
	 * @param conditions
	 * @param operator
	 * @return
	 */
	private boolean isStringLiteralComparedUsingOper(String[] conditions, String operator) {
		boolean isEqualOperUsedForComparision = false;
		if (conditions != null) {
			for (String condition : conditions) {
				if (isConditionContainsStringLiteral(condition)) {
					if (ApexUtility.isEqulasOperatorPresent(condition)) {
						if (!StringUtils.containsIgnoreCase(condition, "size()")
								&& !StringUtils.containsIgnoreCase(condition, "length")) {
							if (!isMethodInvokeWithStringParam(condition)) {
								isEqualOperUsedForComparision = true;
								break;
							}
						}
					}
				}
			}
		}
		return isEqualOperUsedForComparision;
	}

	/**
	 * This method will check if method is invoked with string parameters
	 * 
	 * @param condition
	 * @return
	 */
	private boolean isMethodInvokeWithStringParam(String condition) {
		boolean isMethodInvoke = false;
		boolean isNotMetInvoke = false;
		if (condition != null) {
			String[] values = condition.split("==");
			for (String value : values) {
				if (StringUtils.contains(value, "'") && !StringUtils.contains(value, ".")
						&& !StringUtils.contains(value, "(") && !StringUtils.contains(value, ")")) {
					isNotMetInvoke = true;
					break;
				}
			}
		}
		if(!isNotMetInvoke) {
			if (condition != null) {
				String[] values = condition.split("==");
				for (String value : values) {
					if (StringUtils.contains(value, "'") && StringUtils.contains(value, ".")
							&& StringUtils.contains(value, "(") && StringUtils.contains(value, ")")) {
						isMethodInvoke = true;
						break;
					}
				}
			}
		}else {
			isMethodInvoke = false;
		}
		
		return isMethodInvoke;
	}

	/**
	 * This method is used to check if equals operator used for comparing
	 * variables of type string, using the given map of variable names to
	 * data types.
	 * 
	 * @param varMap
	 * @return
	 */
	private boolean isStringVarComprdUsingEqualOper(Map<String, String> varMap) {
		boolean isConditionConstainsEqualsOper = false;
		String[] conditions = null;
		// Unlike isEqualsOperUsedForStrigComparision, this does not turn "||" into "&&". When both
		// operators are present, only "&&" is split on, so each part may still contain "||". The
		// "||" split is regex-escaped because "|" is a regex metacharacter.
		if (condition.contains("&&")) {
			conditions = condition.split("&&");
			isConditionConstainsEqualsOper = isComparedVarIsString(varMap, conditions);
		} else if (condition.contains("||")) {
			conditions = condition.split("\\|\\|");
			isConditionConstainsEqualsOper = isComparedVarIsString(varMap, conditions);
		} else {
			isConditionConstainsEqualsOper = isStringVariable(condition, varMap);
		}
		return isConditionConstainsEqualsOper;
	}

	/**
	 * This method is for checking the dataType of the compared or equals operator
	 * appearing on the condition.
	 * 
	 * @param varMap
	 * @param conditionString
	 * @return
	 */
	private boolean isComparedVarIsString(Map<String, String> varMap, String[] conditionString) {
		boolean isComparedVarString = false;
		if (conditionString != null) {
			for (String value : conditionString) {
				if (isStringVariable(value, varMap)) {
					isComparedVarString = true;
					break;
				}
			}
		}
		return isComparedVarString;
	}

	/**
	 * This method will check if the equals or compared operator before for variable
	 * is string variable or not.
	 * 
	 * @param condtionValue
	 * @param varMap
	 * @return
	 */
	private boolean isStringVariable(String condtionValue, Map<String, String> varMap) {
		boolean isStringVar = false;
		String dataType;
		String[] value = condtionValue.split("==");
		Set<String> varNames = varMap.keySet();
		// Only the operand before the first "==" is looked up. An empty varMap gives false. A null
		// varMap throws.
		if(value != null && value.length > 0 && varNames.contains(value[0])) {
			dataType = varMap.get(value[0]);
			if("String".equalsIgnoreCase(dataType)) {
				isStringVar = true;
			}
		}
		return isStringVar;
	}
	
	/**
	 * This method is used to get CCN count
	 * @return
	 */
	public int getCCNValue() {
		int ccnValueforAndOpr = 0;
		int ccnValueforOROpr = 0;
		int ccnValueforTernaryOpe = 0;
		int totalCCNValue = 0;
		if (condition != null) {
			ccnValueforAndOpr = StringUtils.countMatches(condition, "&&");
			ccnValueforOROpr = StringUtils.countMatches(condition, "||");
			ccnValueforTernaryOpe = StringUtils.countMatches(condition, "?");
			
			totalCCNValue = ccnValueforAndOpr + ccnValueforOROpr + ccnValueforTernaryOpe;
			
		} else if (getOperator() != null && getRhs() != null) {
			ccnValueforAndOpr = StringUtils.countMatches(getRhs(), "&&");
			ccnValueforOROpr = StringUtils.countMatches(getRhs(), "||");
			ccnValueforTernaryOpe = StringUtils.countMatches(getRhs(), "?");
			
			totalCCNValue = ccnValueforAndOpr + ccnValueforOROpr + ccnValueforTernaryOpe;
		}
		
		return totalCCNValue;
	}
	
	/**
	 * This method is used to check boolean condition is checked with boolean variable.
	 * @return
	 */
	public boolean isBooleanCondtnCheckedWithBoolanVar() {
		LOGGER.info("Start Rule:Avoid comparing boolean variables");
		boolean isconditnCheckedWithBoolVar = false;
		String conditionValue = this.getCondition();
		if(conditionValue != null) {
			// These are plain substring checks, so only the no-space forms match. A condition such
			// as "x == true" is not flagged.
			if(StringUtils.containsIgnoreCase(conditionValue, "==true") || StringUtils.containsIgnoreCase(conditionValue, "!=false") 
					|| StringUtils.containsIgnoreCase(conditionValue, "==false") || StringUtils.containsIgnoreCase(conditionValue, "!=true")) {
				LOGGER.info("--------Avoid comparing boolean variables- inside conditon Checking-------");
				isconditnCheckedWithBoolVar = true;
			}
		}
		LOGGER.info("---------End Avoid comparing boolean variables--------");
		return isconditnCheckedWithBoolVar;
	}
	
	/*
	 * This is for checking isBlank is used or not.
	 */
	public boolean checkIsBlankNotUsed() {
		LOGGER.info("Rule : Use isBlank ");
		LOGGER.info("File name ---------"+getParentName());
		LOGGER.info("Line no ---------"+getStartPosition());
		boolean isNullCheckExists = false;
		// Unlike isPrecedeNullCheck, this returns true when a null check does exist.
		if (condition != null && ApexUtility.isNullCheckExists(condition)) {
			isNullCheckExists = true;
		} 
		return isNullCheckExists;
	}
	/*
	 * 
	 * Just to check the const is used first or after while comparing.
	 */
	public boolean isConstantFirstUsedWhileComparing() {
		LOGGER.info("Start Rule:Use  constant first while comparing");
		boolean isConstantFirstUsedWhileComparing = false;
		if (getCondition() != null && isEqlandEqlIgnoreCheckExists(getCondition())) {
			isConstantFirstUsedWhileComparing = true;

		}
		LOGGER.info("End Rule:Use  constant first while comparing---");
		return isConstantFirstUsedWhileComparing;
	}
	/*
	 * Splits the expression on "&&" / "||" and checks each part for an
	 * equals or equalsIgnoreCase call that does not use the constant first.
	 */
	public boolean isEqlandEqlIgnoreCheckExists(String expression) {
		LOGGER.info("-------Entered into isEqlandEqlIgnoreCheckExists---");
		boolean isEqualandEqualIgnoreCheckExists = false;
		String[] conditions = null;
		// The "||" to "&&" rewrite works on the local parameter only, so every operand is tested
		// the same way.
		if (StringUtils.contains(expression, "||")) {
			expression = expression.replace("||", "&&");
		}
		if (expression.contains("&&")) {
			conditions = expression.split("&&");
			if (conditions != null && conditions.length > 0) {
				for (String condition : conditions) {
					if (isEqualandEqualIngnoreNotused(condition)) {
						isEqualandEqualIgnoreCheckExists = true;
						break;
					}
				}
			}
		}else {
			if(isEqualandEqualIngnoreNotused(expression)){
				isEqualandEqualIgnoreCheckExists = true;
			}
		}
		LOGGER.info("-------End of isEqlandEqlIgnoreCheckExists---");
		return isEqualandEqualIgnoreCheckExists;
	}

	/*
	 * Inner method to check whether EqualsIgnorecase or equals is properly used.
	 */
	private boolean isEqualandEqualIngnoreNotused(String expression) {
		LOGGER.info("-------Entered into isEqualandEqualIngnoreNotused---");
		boolean isEqualNotused = false;

		if (expression != null) {
			// ".equalsIgnoreCase" is tested first because ".equals" would also split inside it.
			// The split argument is a regex, so the leading "." matches any character.
			String[] equalsParts = (expression.indexOf(".equalsIgnoreCase") != -1) ? expression.split(".equalsIgnoreCase")
					: expression.split(".equals");

			// Only a part containing exactly one equals call is evaluated; chained calls give more
			// than two pieces and are ignored.
			if (equalsParts != null && equalsParts.length == 2) {
				String lhsValue = equalsParts[0];
				// Drops the first and last characters of the argument text, meant to be the
				// parentheses. Example: "('abc')" becomes "'abc'". An argument piece shorter than
				// 2 characters throws.
				String rhsValue = equalsParts[1].substring(1, equalsParts[1].length() - 1);
				// A quoted argument means the literal is on the right-hand side, so the part is
				// flagged right away.
				if (StringUtils.contains(rhsValue, "'")) {
					isEqualNotused = true;
				} else if (!StringUtils.containsIgnoreCase(rhsValue, "()")) {

					boolean isNotApexClassInstance = true;
					ApexCodeObject parentObject = getParentCodeObject();
					LOGGER.info("-------parent  ---" + parentObject);
					if (parentObject != null) {
						LOGGER.info("-------parent Name ---" + parentObject.getParentName());
						if (parentObject instanceof ApexClass) {
							isNotApexClassInstance = false;
							LOGGER.info("-------isNotApexClassInstance ---" + isNotApexClassInstance);
						}
					}
					// Climbs the parent chain to the first enclosing ApexClass or ApexTrigger.
					// When none is found, parentObject ends up null.
					while (isNotApexClassInstance && null != parentObject) {

						parentObject = parentObject.getParentCodeObject();
						LOGGER.info("-------parentObject.getParentCodeObject(); ---" + parentObject);
						if (parentObject != null
								&& (parentObject instanceof ApexClass || parentObject instanceof ApexTrigger)) {

							isNotApexClassInstance = false;
							break;
						}

					}

					// With a null parentObject, getVariableNamesMap catches the resulting
					// exception and returns an empty map, so nothing is flagged.
					Map<String, List> varNamesMap = getVariableNamesMap(parentObject);
					if (varNamesMap != null) {
						LOGGER.info("------isEqualandEqualIngnoreNotused--INSIDE---varNamesMap-");
						for (Map.Entry<String, List> entry : varNamesMap.entrySet()) {
							String key = entry.getKey();

							// Variable names are matched case-insensitively against the argument
							// text.
							if (key.equalsIgnoreCase(rhsValue)) {
								List value = entry.getValue();

								if (ApexUtility.useFirstConstantWhileComparing(value)) {
									LOGGER.info("------isEqualandEqualIngnoreNotused--INSIDE--IF-");
									isEqualNotused = true;
								}
							}
						}
					}
				}else {
					isEqualNotused = false;
				}
			}
		}
		
		LOGGER.info("-------End of isEqualandEqualIngnoreNotused---");
		return isEqualNotused;
	}

	/**
	 * Collects the variables declared in the child blocks of the given code
	 * object into a map, used to check whether the compared variable is a
	 * constant.
	 * 
	 * @param apexCodeObj
	 * @return
	 */
	Map<String, List> getVariableNamesMap(ApexCodeObject apexCodeObj) {
		Map<String, List> varNamesMap = new HashMap<>();
		try {
			LOGGER.info("-------Entered into getVariableNamesMap---");
			LOGGER.info("-------Entered into apexCodeObj---" + apexCodeObj);
			LOGGER.info("-------Entered into apexCodeObj---" + apexCodeObj.getChildrenList());
			if (apexCodeObj.getChildrenList() != null) {
				LOGGER.info("-------Entered into getChildren---");

				// Only variable statements exactly two levels below the object are collected: its
				// blocks, then their direct statements.
				for (ApexCodeObject apexBlock : apexCodeObj.getChildrenList()) {
					if (apexBlock != null && apexBlock.getChildrenList() != null) {
						for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
							if (apexStmt instanceof ApexVariableStatement) {
								((ApexVariableStatement) apexStmt).constUpdateVarMap(varNamesMap);

							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Exceptions are swallowed, and whatever was collected up to that point is returned.
			LOGGER.info("-------Entered into exception---" + e.getStackTrace().toString());
		}
		LOGGER.info("-------End of getVariableNamesMap---");
		return varNamesMap;
	}
	
	/**
	 * This is to check if LIMIT keyword is used in Database query
	 * @return
	 */
	public boolean isLimitKeywordNotUsed() {
	    boolean status = false;
	    // Fires when a "[select" query has no "limit" at all. It also fires when the lowercase
	    // counts of "from" and "limit" differ, so nested subqueries each need their own limit.
	    // Both count whole words only, so a name such as FromDate__c is not counted.
	    if (!(StringUtils.isEmpty(this.getCondition()))) {
	        if ((StringUtils.containsIgnoreCase(this.getCondition(), "[select")) 
	        		&& (!StringUtils.containsIgnoreCase(this.getCondition(), LIMIT))) {
	            status = true;
	        } else if(StringUtils.containsIgnoreCase(this.getCondition(), "[select")){
	        	String tempDatabaseQuery = this.getCondition().toLowerCase();
	        	int countFrom = tempDatabaseQuery.split("\\bfrom\\b", -1).length - 1;
	        	int countLimit = tempDatabaseQuery.split("\\b" + LIMIT + "\\b", -1).length - 1;
	        	if(countFrom != countLimit) {
	        		status = true;
	        	}
	        }
	    }
	    return status;
	}

}
