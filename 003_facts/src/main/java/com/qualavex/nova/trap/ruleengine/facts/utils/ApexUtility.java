package com.qualavex.nova.trap.ruleengine.facts.utils;

import com.qualavex.nova.trap.ruleengine.facts.ApexAssignmentStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexBlock;
import com.qualavex.nova.trap.ruleengine.facts.ApexClass;
import com.qualavex.nova.trap.ruleengine.facts.ApexCodeObject;
import com.qualavex.nova.trap.ruleengine.facts.ApexConditionalStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexDatabaseExecuteStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexDatabaseQueryStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexElseStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexExpressionStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexIfStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexIfTrueStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexIteratorStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexLoop;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethod;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethodEndLineStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethodInvocationStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexMethodInvokeInfo;
import com.qualavex.nova.trap.ruleengine.facts.ApexStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexSystemRunAsBlock;
import com.qualavex.nova.trap.ruleengine.facts.ApexTrigger;
import com.qualavex.nova.trap.ruleengine.facts.ApexTryStatement;
import com.qualavex.nova.trap.ruleengine.facts.ApexVariableStatement;
import com.qualavex.nova.trap.ruleengine.facts.DataTypes;
import com.qualavex.nova.trap.ruleengine.facts.ExpressionKeys;
import com.qualavex.nova.trap.ruleengine.facts.GovernLimitCalls;
import com.qualavex.nova.trap.ruleengine.facts.Modifiers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This utility class will give the common logic across the rules for apex
 * 
 */
public class ApexUtility {

	private static final Logger LOGGER = Logger.getLogger(ApexUtility.class);
	private static final String SINGLE_QUOTE_PRESENT_EXPR = "'([^\\']|\\.)*'";
	/**
	 * Shared static state. It is created lazily by the getter and lives for the whole JVM, so
	 * separate analyses must reset it through the setter.
	 */
	public static Map<String, Map<String, String>> apexVariabeNameMap = null;
	public static List<ApexCodeObject> varUnInitlisedViolationsList = null;
	public static List<ApexCodeObject> varUnUsedViolationsList = null;
	/**
	 * Initialised eagerly, unlike the two violation lists above, which stay null until their
	 * setters run.
	 */
	public static List<ApexCodeObject> multiVariableInSameLineList = new ArrayList<ApexCodeObject>();

	public static Map<String, Map<String, String>> getApexVariabeNameMap() {
		if (apexVariabeNameMap == null) {
			apexVariabeNameMap = new HashMap<String, Map<String, String>>();
		}
		return apexVariabeNameMap;
	}

	public static void setApexVariabeNameMap(Map<String, Map<String, String>> apexVariabeNameMap) {
		ApexUtility.apexVariabeNameMap = apexVariabeNameMap;
	}

	public static List<ApexCodeObject> getVarUnInitlisedViolationsList() {
		return varUnInitlisedViolationsList;
	}

	public static void setVarUnInitlisedViolationsList(List<ApexCodeObject> varUnInitlisedViolationsList) {
		ApexUtility.varUnInitlisedViolationsList = varUnInitlisedViolationsList;
	}

	public static List<ApexCodeObject> getVarUnUsedViolationsList() {
		return varUnUsedViolationsList;
	}

	public static void setVarUnUsedViolationsList(List<ApexCodeObject> varUnUsedViolationsList) {
		ApexUtility.varUnUsedViolationsList = varUnUsedViolationsList;
	}

	/**
	 * This function will check single quote is present or not in the input
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isSingleQuotePresent(String input) {

		boolean matches = false;

		// Either a literal apostrophe or its XML entity &apos; counts, so escaped source text is
		// caught too.
		boolean singleCodeMatches = StringUtils.contains(input, "'");

		boolean aposMatches = StringUtils.contains(input, "&apos;");

		if (singleCodeMatches || aposMatches) {
			matches = true;
		}
		return matches;

	}

	/**
	 * This function will check equlas operator is present or not in the input
	 * 
	 * @param condition
	 * @return
	 */
	public static boolean isEqulasOperatorPresent(String condition) {

		return StringUtils.contains(condition, "==");

	}

	/**
	 * This function will check database keyword is present or not in the input
	 * 
	 * @param input
	 * @return
	 */

	public static boolean isDatabaseKeywordUsed(String input) {
		// Plain substring match, so identifiers that merely contain "database" also return true.
		return StringUtils.containsIgnoreCase(input, ApexConstants.DATABASE);
	}

	/**
	 * This function will check new object is created or not in the input
	 * 
	 * @param apexStatementObj
	 * @return
	 */

	public static boolean isNewObjectCreated(ApexCodeObject apexStatementObj) {
		// The argument must be an ApexMethodInvocationStatement, or the cast throws
		// ClassCastException.
		return ((ApexMethodInvocationStatement) apexStatementObj).isNewObjectCreation();
	}

	/**
	 * 
	 * to identify null comparision is applied or not
	 * 
	 * @param expression
	 */

	public static boolean isNullCheckExists(String expression) {

		boolean isNullCheckExists = false;

		if (isUseBlankNotUsed(expression)) {
			isNullCheckExists = true;

		}

		return isNullCheckExists;

	}

	/**
	 * 
	 * This method is used to identify whether a null comparison is combined
	 * with an empty string or isEmpty check
	 * 
	 * @param expression
	 * @return
	 */
	private static boolean isUseBlankNotUsed(String expression) {

		boolean isNullCheckExists = false;

		// True only when a null check appears together with either an empty-string literal '' or
		// an isEmpty call. Matching is by substring, so "isnull" is already covered by "null", and
		// words like "notnull" also count.
		if ((StringUtils.contains(expression, "''")
				&& (StringUtils.containsIgnoreCase(expression, "isnull") || StringUtils.containsIgnoreCase(expression, "null")))
				|| (StringUtils.containsIgnoreCase(expression, "isEmpty")
						&& (StringUtils.containsIgnoreCase(expression, "isnull") || StringUtils.containsIgnoreCase(expression, "null")))) {
			isNullCheckExists = true;

		}

		return isNullCheckExists;

	}

	/**
	 * Dispatches on node type. Any other statement type is ignored, so its nested returns are not
	 * counted.
	 */
	public static void isReturnExpreExistInMethodChildrenBody(ApexCodeObject apexStatementObj) {
		if (apexStatementObj instanceof ApexLoop) {
			isReturnExprExistInLoopBody((ApexLoop) apexStatementObj);
		} else if (apexStatementObj instanceof ApexTryStatement) {
			isReturnExprExistInTryBody((ApexTryStatement) apexStatementObj);
		} else if (apexStatementObj instanceof ApexIfStatement) {
			isReturnExprExistInIfElseBody(apexStatementObj);
		} else if (apexStatementObj instanceof ApexSystemRunAsBlock) {
			isReturnExprExistInSysRunAsBody((ApexSystemRunAsBlock) apexStatementObj);
		}

	}

	/**
	 * 
	 * This method is used to check whether expression is return expression or
	 * not
	 * 
	 * @param apexStatementObj
	 * @return
	 */
	public static boolean isReturnExpression(ApexStatement apexStatementObj) {
		boolean isReturnExpression = false;
		// The caller must pass an ApexExpressionStatement, or the cast throws ClassCastException.
		if (ExpressionKeys.RETURN.equals(((ApexExpressionStatement) apexStatementObj).getKey())) {
			isReturnExpression = true;
		}

		return isReturnExpression;

	}

	public static void isReturnExprExistInLoopBody(ApexLoop apexLoopObject) {

		if (apexLoopObject != null && apexLoopObject.getChildrenList() != null) {

			checkReturnStatementInMethodBody(apexLoopObject);

		}

	}

	private static void isReturnExprExistInSysRunAsBody(ApexSystemRunAsBlock apexSysRunAsObject) {

		if (apexSysRunAsObject != null && apexSysRunAsObject.getChildrenList() != null) {

			checkReturnStatementInMethodBody(apexSysRunAsObject);

		}
	}

	private static void isReturnExprExistInTryBody(ApexTryStatement apexStatementObj) {

		if (apexStatementObj != null && apexStatementObj.getChildrenList() != null) {

			checkReturnStatementInMethodBody(apexStatementObj);
		}

		// The catch and finally parts are walked even when the try body is null, but a null try
		// statement throws NullPointerException here.
		if (apexStatementObj.getCatchStatementList() != null && apexStatementObj.getCatchStatementList().size() > 0) {
			for (ApexCodeObject catchStatments : apexStatementObj.getCatchStatementList()) {
				checkReturnStatementInMethodBody(catchStatments);
			}

		}

		if (apexStatementObj.getFinallyStatement() != null) {
			checkReturnStatementInMethodBody(apexStatementObj.getFinallyStatement());
		}

	}

	private static void isReturnExprExistInIfElseBody(ApexCodeObject apexStatementObj) {

		if (apexStatementObj != null && apexStatementObj.getChildrenList() != null) {

			for (ApexCodeObject apexStatement : apexStatementObj.getChildrenList()) {

				if (apexStatement instanceof ApexIfTrueStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					checkReturnStatementInMethodBody(apexStatement);

				}

				if (apexStatement instanceof ApexElseStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					checkReturnStatementInMethodBody(apexStatement);

				}

			}

		}

	}

	/**
	 * This function will check return statement in method body
	 * 
	 * @param apexStatement
	 */
	public static void checkReturnStatementInMethodBody(ApexCodeObject apexStatement) {
		// Expects a node whose children are blocks, whose children are statements. Non-expression
		// statements recurse through isReturnExpreExistInMethodChildrenBody, so nested loops, try,
		// if and runAs bodies are counted too. A null children list on the node itself throws
		// NullPointerException.
		for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {

			if (apexBlock != null && apexBlock.getChildrenList() != null) {
				for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) {
					// check expression
					if (apexStmtObj instanceof ApexExpressionStatement) {
						// check whether expression is return statement or not
						if (ApexUtility.isReturnExpression((ApexStatement) apexStmtObj)) {
							// Return statements are counted into a static counter on ApexMethod,
							// not into a local value. The caller must reset it before walking a
							// method, or counts from earlier methods add up.
							ApexMethod.setReturnExpreCount(ApexMethod.getReturnExpreCount() + 1);
						}

					} else {
						isReturnExpreExistInMethodChildrenBody(apexStmtObj);

					}
				}

			}

		}

	}

	/**
	 * 
	 * This function is used to check whether parameter is reassigned or not in
	 * method body
	 * 
	 * @param apexAssignmentStmt
	 * @param parameters
	 * @return
	 */
	public static boolean isParameterReassigned(ApexCodeObject apexAssignmentStmt, String parameters) {

		boolean isParameterReassigned = false;
		String parameterName = null;
		String assignVarName = null;
		if (StringUtils.isNotBlank(parameters)) {
			// Parameters come as comma-separated "name:type". Only the part before ':' is compared
			// with the assignment's left-hand side, case-sensitively and without trimming, so a
			// space after a comma prevents a match.
			String[] parmeterList = parameters.split(",");
			for (String parameterWithDataType : parmeterList) {
				if (StringUtils.isNotBlank(parameterWithDataType)) {
					parameterName = getParameterName(parameterWithDataType);
					assignVarName = getApexAssignStmtVarName(apexAssignmentStmt);
					// getParameterName never returns null, because split returns at least one
					// element.
					if (parameterName.equals(assignVarName)) {
						isParameterReassigned = true;
						break;
					}
				}
			}

		}

		return isParameterReassigned;
	}

	/**
	 * 
	 * To get Apex assignment variable name
	 * 
	 * @param apexAssignmentStmt
	 * @return
	 */
	public static String getApexAssignStmtVarName(ApexCodeObject apexAssignmentStmt) {
		// The argument must be an ApexAssignmentStatement, or the cast throws ClassCastException.
		return ((ApexAssignmentStatement) apexAssignmentStmt).getLhsExpr();
	}

	/**
	 * Get parameter name from parameters
	 * 
	 * @param parameterWithDataType
	 * @return
	 */
	public static String getParameterName(String parameterWithDataType) {

		String[] parameterList = parameterWithDataType.split(":");
		return parameterList[0];
	}

	/**
	 * Check whether the string contains any upper case letter or digit
	 * 
	 * @param str
	 * @return
	 */

	public static boolean isUpperCase(String str) {
		String regex = "[A-Z0-9]";

		// Unlike its name suggests, this also returns true for a string containing only digits. A
		// null input makes matcher throw NullPointerException.
		return Pattern.compile(regex).matcher(str).find();

	}

	/**
	 * Check whether the string contains any lower case letter
	 * 
	 * @param str
	 * @return
	 */

	public static boolean isLowerCase(String str) {
		String regex = "[a-z]";

		return Pattern.compile(regex).matcher(str).find();

	}

	/**
	 * Check '=' assignment exists or not.
	 * 
	 * @param input
	 * @return
	 */

	public static boolean isAssignmentExists(String input) {
		boolean matches = false;
		if (input != null) {
			// Only the first '=' in the input is examined. '=' at position 0 returns false. If the
			// first '=' is the last character, charAt(index + 1) throws
			// StringIndexOutOfBoundsException.
			int index = input.indexOf("=");

			if (index > 0) {
				char preAssignChar = input.charAt(index - 1);
				char postAssignChar = input.charAt(index + 1);
				// This rejects "==", "!=", "<=" and ">=", so only a plain assignment counts. For
				// "a >= b" the '=' is preceded by '>' and the result is false.
				if (preAssignChar != '=' && postAssignChar != '=' && preAssignChar != '!' && preAssignChar != '<'
						&& preAssignChar != '>') {
					matches = true;
				}
			}
		}
		return matches;
	}

	/**
	 * returns boolean value if list contains private it returns true else false
	 * 
	 * @param modifierList
	 * @return
	 */
	public static boolean isPrivate(List<Modifiers> modifierList) {
		boolean status = false;
		List<String> inputList = new ArrayList<String>();
		if (modifierList != null) {
			for (Modifiers modifier : modifierList) {
				inputList.add(modifier.getValue());

			}
			if (inputList.contains("private")) {
				status = true;
			}
		}
		return status;
	}

	/**
	 * Check whether it is constructor method or not.
	 * 
	 * @param className
	 * @param methodName
	 * @param methodReturnType
	 * @param otherReturnType
	 * @return
	 */
	public static boolean isConstructorMethod(String className, String methodName, DataTypes methodReturnType,
			String otherReturnType) {

		boolean isConstructorMethod = false;

		// A constructor has a method name equal to the class name ignoring case, no DataTypes
		// return type, and a blank alternative return type. A null className throws
		// NullPointerException.
		if (className.equalsIgnoreCase(methodName) && methodReturnType == null
				&& StringUtils.isBlank(otherReturnType)) {
			isConstructorMethod = true;
		}

		return isConstructorMethod;

	}

	/**
	 * returns boolean value if list contains webservice it returns true else
	 * false
	 * 
	 * @param modifierList
	 * @return
	 */
	public static boolean hasWebserviceModifier(List<Modifiers> modifierList) {
		boolean isWebserviceMethod = false;
		List<String> inputList = new ArrayList<String>();
		if (modifierList != null) {
			for (Modifiers modifier : modifierList) {
				inputList.add(modifier.getValue());

			}
			if (inputList.contains("webservice")) {
				isWebserviceMethod = true;
			}
		}
		return isWebserviceMethod;
	}

	/**
	 * update methodInvokeName in methodInvokNameList, in this method check all
	 * code statements under the method if there are any method invoke statements
	 * exists add that methodInvokeName to methodInvokNameList .
	 * 
	 * @param apexStatement
	 * @param methodInvokNameList
	 */
	public static void updateMethodInvkNamesList(ApexCodeObject apexStatement,
			List<ApexMethodInvokeInfo> methodInvokNameList) {

		// Collects called method names, lowercased, into the caller's list. Duplicates are kept
		// and the list is never cleared here. Variable, assignment and expression statements add
		// their own names through addMethodInvokeNames.
		if (apexStatement.getChildrenList() != null) {
			for (ApexCodeObject apexBlock : apexStatement.getChildrenList()) {
				if (apexBlock != null && apexBlock.getChildrenList() != null) {

					for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) {
						if (apexStmtObj instanceof ApexVariableStatement) {
							((ApexVariableStatement) apexStmtObj).addMethodInvokeNames(methodInvokNameList);
						} else if (apexStmtObj instanceof ApexAssignmentStatement) {
							((ApexAssignmentStatement) apexStmtObj).addMethodInvokeNames(methodInvokNameList);
						}

						else if (apexStmtObj instanceof ApexExpressionStatement) {
							((ApexExpressionStatement) apexStmtObj).addMethodInvokeNames(methodInvokNameList);
						} else if (apexStmtObj instanceof ApexMethodInvocationStatement) {

							ApexMethodInvokeInfo apexMethodInvkInfoObj = new ApexMethodInvokeInfo();
							apexMethodInvkInfoObj
									.setMethodInvokeName(((ApexMethodInvocationStatement) apexStmtObj).getMethodName().toLowerCase());
							apexMethodInvkInfoObj.setParameters(((ApexMethodInvocationStatement) apexStmtObj).getParameters());
							methodInvokNameList.add(apexMethodInvkInfoObj);

						} else {
							addMetInvkeNamesInsideTheMethodChildrenBody(apexStmtObj, methodInvokNameList);
						}
					}
				}
			}
		}

	}

	/**
	 * 
	 * This method is used to identify method invoke in methodBody
	 * 
	 * @param apexStmtObj
	 * @param methodInvokNameList
	 */

	static void addMetInvkeNamesInsideTheMethodChildrenBody(ApexCodeObject apexStmtObj,
			List<ApexMethodInvokeInfo> methodInvokNameList) {

		ApexMethodInvokeInfo apexMethodInvkInfoObj = null;
		if (apexStmtObj instanceof ApexLoop) {

			// conditional statements inside loop
			if (((ApexLoop) apexStmtObj).getConditionList() != null) {

				for (ApexCodeObject apexConditionStmt : ((ApexLoop) apexStmtObj).getConditionList()) {

					if (apexConditionStmt != null && apexConditionStmt instanceof ApexBlock
							&& apexConditionStmt.getChildrenList() != null) {
						for (ApexCodeObject apexStatement : apexConditionStmt.getChildrenList()) {

							if (apexStatement instanceof ApexMethodInvocationStatement) {
								apexMethodInvkInfoObj = new ApexMethodInvokeInfo();
								apexMethodInvkInfoObj
										.setMethodInvokeName(((ApexMethodInvocationStatement) apexStatement).getMethodName().toLowerCase());
								apexMethodInvkInfoObj
										.setParameters(((ApexMethodInvocationStatement) apexStatement).getParameters());
								methodInvokNameList.add(apexMethodInvkInfoObj);
							}
						}

					} else if (apexConditionStmt != null && apexConditionStmt instanceof ApexConditionalStatement) {
						apexMethodInvkInfoObj = new ApexMethodInvokeInfo();
						apexMethodInvkInfoObj
								.setMethodInvokeName(((ApexConditionalStatement) apexConditionStmt).getCondition().toLowerCase());
						apexMethodInvkInfoObj.setPartOfCondition(true);
						methodInvokNameList.add(apexMethodInvkInfoObj);
					}

				}

			}

			if (((ApexLoop) apexStmtObj).getApexIterator() != null) {
				ApexIteratorStatement apexIteratorStatement = ((ApexLoop) apexStmtObj).getApexIterator();
				// An entry is added for every iterator, even when getOn is null, in which case its
				// name stays unset.
				apexMethodInvkInfoObj = new ApexMethodInvokeInfo();
				if (apexIteratorStatement.getOn() != null) {
					apexMethodInvkInfoObj.setMethodInvokeName(apexIteratorStatement.getOn().toLowerCase());
				}

				methodInvokNameList.add(apexMethodInvkInfoObj);
			}

			if (apexStmtObj.getChildrenList() != null) {
				updateMethodInvkNamesList(apexStmtObj, methodInvokNameList);
			}
		} else if (apexStmtObj instanceof ApexTryStatement) {

			addMetInvkeNamesInsideTryStmt((ApexTryStatement) apexStmtObj, methodInvokNameList);

		} else if (apexStmtObj instanceof ApexIfStatement) {
			addMetInvkeNamesInsideIfStmt((ApexIfStatement) apexStmtObj, methodInvokNameList);

		} else if (apexStmtObj instanceof ApexSystemRunAsBlock) {

			if (apexStmtObj.getChildrenList() != null) {
				updateMethodInvkNamesList(apexStmtObj, methodInvokNameList);
			}
		}

	}

	/**
	 * 
	 * This method is used to identify method invoke inside IF statement
	 * 
	 * @param apexIfStatement
	 * @param methodInvokNameList
	 */

	static void addMetInvkeNamesInsideIfStmt(ApexIfStatement apexIfStatement,
			List<ApexMethodInvokeInfo> methodInvokNameList) {

		ApexMethodInvokeInfo apexMetInvkInfoObj = null;
		if (apexIfStatement != null && apexIfStatement.getConditionalList() != null) {

			for (ApexCodeObject apexConditionalStmt : apexIfStatement.getConditionalList()) {
				if (apexConditionalStmt != null && apexConditionalStmt instanceof ApexConditionalStatement) {
					// Likewise, an entry is added for every if-condition, and its name stays unset
					// when the condition is null.
					apexMetInvkInfoObj = new ApexMethodInvokeInfo();
					if (((ApexConditionalStatement) apexConditionalStmt).getCondition() != null) {
						apexMetInvkInfoObj
								.setMethodInvokeName(((ApexConditionalStatement) apexConditionalStmt).getCondition().toLowerCase());
					}

					methodInvokNameList.add(apexMetInvkInfoObj);
				}
			}

		}

		if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

			for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {

				if (apexStatement instanceof ApexIfTrueStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {
					updateMethodInvkNamesList(apexStatement, methodInvokNameList);

				}

				if (apexStatement instanceof ApexElseStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {
					updateMethodInvkNamesList(apexStatement, methodInvokNameList);
				}

			}

		}

	}

	/**
	 * 
	 * This method is used check method invoke inside Try Statement
	 * 
	 * @param apexTryStmtObj
	 * @param methodInvokNameList
	 */

	static void addMetInvkeNamesInsideTryStmt(ApexTryStatement apexTryStmtObj,
			List<ApexMethodInvokeInfo> methodInvokNameList) {
		if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null) {

			updateMethodInvkNamesList(apexTryStmtObj, methodInvokNameList);

		}

		// The catch list and finally are read without a null check on the try statement itself, so
		// a null argument throws NullPointerException.
		if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {
			for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {
				updateMethodInvkNamesList(catchStatments, methodInvokNameList);
			}

		}

		if (apexTryStmtObj.getFinallyStatement() != null) {
			updateMethodInvkNamesList(apexTryStmtObj.getFinallyStatement(), methodInvokNameList);
		}
	}

	/**
	 * Counts the code lines of the file, skipping blank lines, comments and
	 * lines holding only a single brace.
	 * 
	 * @param filePath
	 * @return
	 */
	public static int calculateLineNumbers(String filePath) {
		int count = 0;
		File file = new File(filePath);
		BufferedReader br = null;
		int insideBlockComment = 0;

		boolean ingnoreString = true;
		try {

			// The file is read with the platform default charset. Read errors are printed and the
			// count reached so far is returned.
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			String line;
			while ((line = br.readLine()) != null) {

				ingnoreString = line.trim().startsWith("//") || line.trim().startsWith("*") || line.trim().endsWith("*/")
						|| ((line.trim().length() == 1) && (line.trim().indexOf("{") != -1))
						|| ((line.trim().length() == 1) && (line.trim().indexOf("}") != -1));

				if (line.trim().startsWith("/*")) {
					insideBlockComment = 1;
				}

				if (line.trim().endsWith("*/")) {
					insideBlockComment = 0;
				}

				if (line.trim().equalsIgnoreCase("") || ingnoreString || insideBlockComment == 1) {

				} else {
					count++;
				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return count;
	}

	public static Long removeCommentsCount(Long methodStartLineNo, Long methodEndLineNo, String singleLineCommentNos,
			String multiLineCommentLineNos, String singleBraceLineNos, String emptyLineNos) {

		// The starting count is end minus start, so the start and end lines themselves are already
		// out of the total. Each remove step below only subtracts line numbers strictly between
		// start and end. Example: start 10, end 20 gives 10. A single-line comment at 12 brings it
		// to 9, a multi-line comment "13-15" subtracts 3 to give 6, and a comment on line 10 or 20
		// subtracts nothing.
		Long methodLinesCount = methodEndLineNo - methodStartLineNo;

		// To remove single line comments
		methodLinesCount = removeSingleLineComments(singleLineCommentNos, methodStartLineNo, methodEndLineNo, methodLinesCount);

		// To remove Multi Line Comments
		methodLinesCount = removeMultiLineComments(multiLineCommentLineNos, methodStartLineNo, methodEndLineNo, methodLinesCount);

		// To remove single { or } lines
		methodLinesCount = removeSingleBraceLines(singleBraceLineNos, methodStartLineNo, methodEndLineNo, methodLinesCount);

		// To remove empty Lines

		methodLinesCount = removeEmptyLines(emptyLineNos, methodStartLineNo, methodEndLineNo, methodLinesCount);

		return methodLinesCount;

	}

	/**
	 * To remove comments count and get pure lines count of method
	 * 
	 * @param singleLineCommentNos
	 * @param methodStartLineNo
	 * @param methodEndLineNo
	 * @param methodLinesCount
	 * @return
	 */
	private static Long removeSingleLineComments(String singleLineCommentNos, Long methodStartLineNo, Long methodEndLineNo,
			Long methodLinesCount) {
		if (singleLineCommentNos != null) {
			String[] singleLineCommentsArray = null;
			// The input is a list rendered as text, such as "[3, 7, 12]". The brackets are
			// stripped and the rest is split on commas. A non-numeric entry makes Long.valueOf
			// throw NumberFormatException.
			singleLineCommentNos = singleLineCommentNos.replace("[", "");
			singleLineCommentNos = singleLineCommentNos.replace("]", "");
			singleLineCommentNos = singleLineCommentNos.trim();
			singleLineCommentsArray = singleLineCommentNos.split(",");

			for (String lineNo : singleLineCommentsArray) {

				if (StringUtils.isNotBlank(lineNo)) {
					lineNo = lineNo.trim();
					if (Long.valueOf(lineNo) > methodStartLineNo && Long.valueOf(lineNo) < methodEndLineNo) {
						methodLinesCount = methodLinesCount - 1;
					}
				}

			}
		}
		return methodLinesCount;
	}

	/**
	 * To remove multi line comments from method
	 * 
	 * @param multiLineCommentLineNos
	 * @param methodStartLineNo
	 * @param methodEndLineNo
	 * @param methodLinesCount
	 * @return
	 */
	private static Long removeMultiLineComments(String multiLineCommentLineNos, Long methodStartLineNo, Long methodEndLineNo,
			Long methodLinesCount) {
		if (multiLineCommentLineNos != null) {
			Long multiLineCommentsCount = 0L;
			String commentStartPos = null;
			String commentEndPos = null;
			String[] multiLineCommentsArray = null;
			multiLineCommentLineNos = multiLineCommentLineNos.replace("[", "");
			multiLineCommentLineNos = multiLineCommentLineNos.replace("]", "");
			multiLineCommentLineNos = multiLineCommentLineNos.trim();
			multiLineCommentsArray = multiLineCommentLineNos.split(",");
			multiLineCommentsCount = 0L;
			for (String lineNo : multiLineCommentsArray) {

				if (StringUtils.isNotBlank(lineNo)) {

					// Each entry must look like "start-end". An entry with no '-' throws
					// ArrayIndexOutOfBoundsException on [1]. A range counts only when it lies
					// wholly inside the method, and it subtracts its lines, start and end
					// included.
					commentStartPos = lineNo.split("-")[0];
					commentStartPos = commentStartPos.trim();
					commentEndPos = lineNo.split("-")[1];
					commentEndPos = commentEndPos.trim();
					if (Long.valueOf(commentStartPos) > methodStartLineNo && Long.valueOf(commentEndPos) < methodEndLineNo) {
						// The variable is reassigned per range rather than accumulated. The
						// running total lives in methodLinesCount.
						multiLineCommentsCount = Long.valueOf(commentEndPos) - Long.valueOf(commentStartPos) + 1;
						methodLinesCount = methodLinesCount - multiLineCommentsCount;
					}

				}

			}
		}
		return methodLinesCount;
	}

	/**
	 * To remove single { or } lines from method
	 * 
	 * @param singleBraceLineNos
	 * @param methodStartLineNo
	 * @param methodEndLineNo
	 * @param methodLinesCount
	 * @return
	 */
	private static Long removeSingleBraceLines(String singleBraceLineNos, Long methodStartLineNo, Long methodEndLineNo,
			Long methodLinesCount) {

		if (singleBraceLineNos != null) {
			String[] singleBraceArray = null;
			singleBraceLineNos = singleBraceLineNos.replace("[", "");
			singleBraceLineNos = singleBraceLineNos.replace("]", "");
			singleBraceLineNos = singleBraceLineNos.trim();
			singleBraceArray = singleBraceLineNos.split(",");

			for (String lineNo : singleBraceArray) {

				if (StringUtils.isNotBlank(lineNo)) {
					lineNo = lineNo.trim();
					if (Long.valueOf(lineNo) > methodStartLineNo && Long.valueOf(lineNo) < methodEndLineNo) {
						methodLinesCount = methodLinesCount - 1;
					}
				}

			}
		}
		return methodLinesCount;

	}

	/**
	 * To remove empty lines from the method
	 * 
	 * @param emptyLineNos
	 * @param methodStartLineNo
	 * @param methodEndLineNo
	 * @param methodLinesCount
	 * @return
	 */
	private static Long removeEmptyLines(String emptyLineNos, Long methodStartLineNo, Long methodEndLineNo,
			Long methodLinesCount) {
		if (emptyLineNos != null) {
			String[] emptyLineArray = null;
			emptyLineNos = emptyLineNos.replace("[", "");
			emptyLineNos = emptyLineNos.replace("]", "");
			emptyLineNos = emptyLineNos.trim();
			emptyLineArray = emptyLineNos.split(",");

			for (String lineNo : emptyLineArray) {

				if (StringUtils.isNotBlank(lineNo)) {
					lineNo = lineNo.trim();
					if (Long.valueOf(lineNo) > methodStartLineNo && Long.valueOf(lineNo) < methodEndLineNo) {
						methodLinesCount = methodLinesCount - 1;
					}
				}

			}
		}

		return methodLinesCount;

	}

	/**
	 * This function will check whether the variable is used in the given Apex
	 * variable statement or not
	 * 
	 * @param apexStmt
	 * @param variableName
	 * @return
	 */
	public static boolean isVarUsedInVariableStmt(ApexCodeObject apexStmt, String variableName) {

		boolean isVarUsed = false;
		// When the declaration has a right-hand side, only that text is searched and the child
		// invocations and DML are not. Child nodes are examined only when the right-hand side is
		// blank.
		if (StringUtils.isNotBlank(((ApexVariableStatement) apexStmt).getRhsExpr())) {

			if (StringUtils.containsIgnoreCase(((ApexVariableStatement) apexStmt).getRhsExpr(), variableName)) {
				isVarUsed = true;

			}

		} else {
			if (apexStmt.getChildrenList() != null && apexStmt.getChildrenList().size() > 0) {
				for (ApexCodeObject apexVarChildObj : apexStmt.getChildrenList()) {
					if (apexVarChildObj instanceof ApexMethodInvocationStatement) {
						if (isVarUsedInParam(((ApexMethodInvocationStatement) apexVarChildObj).getParameters(), variableName)) {
							isVarUsed = true;
							break;

						}
					} else if (ApexDatabaseExecuteStatement.class.isInstance(apexVarChildObj)) {
						if (StringUtils.containsIgnoreCase(((ApexDatabaseExecuteStatement) apexVarChildObj).getObjectName(), variableName)) {
							isVarUsed = true;
							break;

						}

					} else if (apexVarChildObj instanceof ApexDatabaseQueryStatement) {
						if (StringUtils.containsIgnoreCase(((ApexDatabaseQueryStatement) apexVarChildObj).getDatabaseQuery(), variableName)) {
							isVarUsed = true;
							break;

						}

					}
				}
			}
		}
		return isVarUsed;
	}

	/**
	 * 
	 * This method is used to check whether the variable is used in any of the
	 * comma separated parameters
	 * 
	 * @param param
	 * @param varName
	 * @return
	 */
	public static boolean isVarUsedInParam(String param, String varName) {

		boolean isVarUsedInParam = false;
		String[] paramList = null;
		if (StringUtils.isNotBlank(param)) {
			paramList = param.split(",");
			for (String paramVal : paramList) {
				// Each comma-separated piece is matched case-insensitively as a substring, so "id"
				// matches "accountId".
				if (StringUtils.containsIgnoreCase(paramVal, varName)) {
					isVarUsedInParam = true;
					break;
				}

			}

		}
		return isVarUsedInParam;

	}

	/**
	 * This function will check whether the variable is used in the given Apex
	 * assignment statement or not
	 * 
	 * @param apexStmt
	 * @param variableName
	 * @return
	 */
	public static boolean isVarUsedInAssignStmt(ApexCodeObject apexStmt, String variableName) {

		boolean isVarUsed = false;
		// Same rule as for variable statements: a non-blank right-hand side decides on its own.
		if (StringUtils.isNotBlank(((ApexAssignmentStatement) apexStmt).getRhsExpr())) {

			if (StringUtils.containsIgnoreCase(((ApexAssignmentStatement) apexStmt).getRhsExpr(), variableName)) {
				isVarUsed = true;

			}

		} else {
			if (apexStmt.getChildrenList() != null && apexStmt.getChildrenList().size() > 0) {
				for (ApexCodeObject apexVarChildObj : apexStmt.getChildrenList()) {
					if (apexVarChildObj instanceof ApexMethodInvocationStatement) {
						if (isVarUsedInParam(((ApexMethodInvocationStatement) apexVarChildObj).getParameters(), variableName)) {
							isVarUsed = true;
							break;

						}
					} else if (ApexDatabaseExecuteStatement.class.isInstance(apexVarChildObj)) {
						if (StringUtils.containsIgnoreCase(((ApexDatabaseExecuteStatement) apexVarChildObj).getObjectName(), variableName)) {
							isVarUsed = true;
							break;

						}

					} else if (apexVarChildObj instanceof ApexDatabaseQueryStatement) {
						if (StringUtils.containsIgnoreCase(((ApexDatabaseQueryStatement) apexVarChildObj).getDatabaseQuery(), variableName)) {
							isVarUsed = true;
							break;

						}

					}
				}
			}
		}
		return isVarUsed;
	}

	/**
	 * To get the multi line comment lines in the form of the list for each
	 * method
	 * 
	 * @param multiLineCommentsLineNos
	 * @return
	 */
	public static List<String> getMultiLineCommentsList(String multiLineCommentsLineNos) {
		List<String> multiLineCommentsList = new ArrayList<String>();
		if (StringUtils.isNotBlank(multiLineCommentsLineNos)) {
			multiLineCommentsLineNos = multiLineCommentsLineNos.replace("[", "");
			multiLineCommentsLineNos = multiLineCommentsLineNos.replace("]", "");
			multiLineCommentsLineNos = multiLineCommentsLineNos.trim();
			if (multiLineCommentsLineNos != null) {
				String[] multiCommentsStarEndLineNos = multiLineCommentsLineNos.split(",");
				if (multiCommentsStarEndLineNos != null && multiCommentsStarEndLineNos.length > 0) {
					for (String commentsLineNos : multiCommentsStarEndLineNos) {
						// Every "start-end" range is flattened into two separate entries, and the
						// entries are not trimmed, so " 5-9" yields " 5" and "9".
						String[] lineNos = commentsLineNos.split("-");
						if (lineNos != null && lineNos.length > 0) {
							for (String lineNo : lineNos) {
								multiLineCommentsList.add(lineNo);
							}

						}

					}
				}
			}
		}

		return multiLineCommentsList;

	}

	/**
	 * To check whether method name is Pagereference or not
	 * 
	 * @param methodName
	 * @return
	 */
	public static boolean isPageReference(String methodName) {
		boolean isPagereference = false;
		if ("pagereference".equalsIgnoreCase(methodName)) {
			isPagereference = true;
		}

		return isPagereference;
	}

	/**
	 * 
	 * This method is used to identify whether the method is pageReference or
	 * not
	 * 
	 * @param methodName
	 * @return
	 */
	public static boolean isMethodNameIsPageReference(String methodName) {
		boolean isMethodPageReference = false;
		if (StringUtils.isNotBlank(methodName)) {
			methodName = methodName.toLowerCase();
		}
		List<String> tokens = new ArrayList<>();
		tokens.add("pagereference");
		tokens.add("newpagereference");
		// Builds \b(pagereference|newpagereference)\b, so the word must stand alone after
		// lowercasing. "new PageReference(" matches, but "mypagereference" does not. A null
		// methodName throws NullPointerException in matcher.
		String patternString = "\\b(" + StringUtils.join(tokens, "|") + ")\\b";

		Pattern pattern = Pattern.compile(patternString);
		Matcher matcher = pattern.matcher(methodName);

		while (matcher.find()) {
			isMethodPageReference = true;
		}
		return isMethodPageReference;
	}

	/**
	 * This functions return TRUE if List of modifiers does not contains
	 * global.
	 * 
	 * @param modifierList
	 * @return boolean
	 */
	public static boolean isGlobalModifierNotPresent(List<Modifiers> modifierList) {
		boolean isGlobalModifiedNotPresent = false;
		List<String> inputList = new ArrayList<String>();
		if (modifierList != null) {
			for (Modifiers modifier : modifierList) {
				inputList.add(modifier.getValue());
			}
			// A null modifier list is treated as having no global modifier, so the method returns
			// true.
			if (!inputList.contains(ApexConstants.GLOBAL)) {
				isGlobalModifiedNotPresent = true;
			}
		} else {
			isGlobalModifiedNotPresent = true;
		}
		return isGlobalModifiedNotPresent;
	}

	/**
	 * 
	 * This method is used to get the method invocation parameter count
	 * 
	 * @param parameter
	 * @return
	 */

	public static int getMethodInvokeParameterCount(String parameter) {
		int methodParameterCount = 0;
		// The count is one more than the number of commas, so a comma inside a nested call's
		// arguments adds to it. "a, b(c, d)" gives 3.
		if (StringUtils.isNotBlank(parameter) && StringUtils.isNotEmpty(parameter)) {
			String[] parameterList = parameter.split(",");
			if (parameterList != null) {
				methodParameterCount = parameterList.length;

			}
		}

		return methodParameterCount;

	}

	/**
	 * To get the parameter count for method
	 * 
	 * @param parameter
	 * @return
	 */
	public static int getMethodParameterCount(String parameter) {
		List<String> param = new ArrayList<String>();
		// stays false while the pieces of a generic type split on ',' are being joined
		boolean isComplete = true;
		if (StringUtils.isNotBlank(parameter)) {
			// The entities are decoded first because the '<' and '>' checks below look for the
			// literal characters.
			parameter = parameter.replace("&lt;", "<");
			parameter = parameter.replace("&gt;", ">");

			StringBuffer sb = new StringBuffer();

			String[] pieces = parameter.split(",");
			// Parameters arrive as "name:type" pairs joined by commas, but a generic type such as
			// Map<String,Integer> contains commas of its own. Pieces are buffered until the
			// closing '>' arrives and are only then counted as one parameter. For
			// "a:Map&lt;String,Integer&gt;,b:String" the split gives "a:Map<String", "Integer>"
			// and "b:String", and the result is 2.
			for (int i = 0; i < pieces.length; i++) {
				String piece = pieces[i];
				if (piece.indexOf(":") != -1) {
					String[] nameAndType = piece.split(":");
					sb.append(nameAndType[0]);

					// A type that opens '<' without closing '>' in the same piece marks the
					// parameter as incomplete, so the following pieces are appended to the same
					// buffer.
					if (nameAndType[1].indexOf("<") != -1 && nameAndType[1].indexOf(">") == -1) {
						sb.append(",");
						sb.append(nameAndType[1]);
						isComplete = false;

					} else {
						sb.append(",");
						sb.append(nameAndType[1]);

					}
				} else {
					sb.append(",");
					sb.append(piece);

					// Only a piece with a '>' ends a pending generic. Nested generics such as
					// Map<String,List<Integer>> close on the first '>' they meet.
					if (piece.indexOf(">") != -1) {
						isComplete = true;
					}

				}

				if (isComplete) {
					param.add(sb.toString());
					sb = new StringBuffer();
				}

			}
		}
		return param.size();
	}

	/**
	 * Adds each uninitialised variable declaration found in the body, at any nesting depth, to the
	 * static varUnInitlisedViolationsList. That list is null until setVarUnInitlisedViolationsList
	 * is called, so it must be set first. Nothing removes earlier entries.
	 */
	public static void isVariableNotInitialised(ApexCodeObject apexStatementObj) {

		for (ApexCodeObject apexBlock : apexStatementObj.getChildrenList()) {
			if (apexBlock != null && apexBlock.getChildrenList() != null) {

				// getting statements under block
				for (ApexCodeObject apexStmtObj : apexBlock.getChildrenList()) {
					if (apexStmtObj instanceof ApexVariableStatement) {
						if (checkVariableNotInitialized(apexStmtObj)) {
							varUnInitlisedViolationsList.add(apexStmtObj);
						}
					} else {
						isVariableNotInitialzedInbody(apexStmtObj);
					}
				}
			}
		}
	}

	private static boolean checkVariableNotInitialized(ApexCodeObject apexStatementObj) {
		return ((ApexVariableStatement) apexStatementObj).isVariableNotInitialzed();

	}

	private static void isVariableNotInitialzedInbody(ApexCodeObject apexStatementObj) {

		if (apexStatementObj instanceof ApexLoop) {
			isVarNotInitialisedInLoop((ApexLoop) apexStatementObj);
		} else if (apexStatementObj instanceof ApexTryStatement) {
			isVarNotInitialisedInTryStmt((ApexTryStatement) apexStatementObj);
		} else if (apexStatementObj instanceof ApexIfStatement) {
			isVarNotInitialisedInIfStmt((ApexIfStatement) apexStatementObj);
		} else if (apexStatementObj instanceof ApexSystemRunAsBlock) {

			isVarNotInitialisedInSysRunAs((ApexSystemRunAsBlock) apexStatementObj);

		}

	}

	private static void isVarNotInitialisedInLoop(ApexLoop apexLoopObj) {

		if (apexLoopObj != null && apexLoopObj.getChildrenList() != null) {

			isVariableNotInitialised(apexLoopObj);

		}

	}

	private static void isVarNotInitialisedInSysRunAs(ApexSystemRunAsBlock apexSysRunAsObj) {
		if (apexSysRunAsObj != null && apexSysRunAsObj.getChildrenList() != null) {

			isVariableNotInitialised(apexSysRunAsObj);

		}

	}

	private static void isVarNotInitialisedInTryStmt(ApexTryStatement apexTryStmtObj) {

		if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null) {

			isVariableNotInitialised(apexTryStmtObj);
		}

		if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {
			for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {
				isVariableNotInitialised(catchStatments);
			}

		}

		if (apexTryStmtObj.getFinallyStatement() != null) {
			isVariableNotInitialised(apexTryStmtObj.getFinallyStatement());
		}

	}

	private static void isVarNotInitialisedInIfStmt(ApexIfStatement apexIfStatement) {

		if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

			for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {

				if (apexStatement instanceof ApexIfTrueStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					isVariableNotInitialised(apexStatement);

				}

				if (apexStatement instanceof ApexElseStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					isVariableNotInitialised(apexStatement);

				}

			}

		}

	}

	/**
	 * Only declarations directly in the top-level blocks of the given node are checked. Each one
	 * is searched for across the whole node, nested bodies included. Hits go into the static
	 * varUnUsedViolationsList, which must be set beforehand.
	 */
	public static void isVarUnused(ApexCodeObject apexStatementObj) {

		for (ApexCodeObject apexBlock : apexStatementObj.getChildrenList()) {
			if (apexBlock != null && apexBlock.getChildrenList() != null) {

				// getting statements under block
				for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
					if (apexStmt instanceof ApexVariableStatement) {

						// The usage test is a case-insensitive substring search. A variable named
						// "a" counts as used wherever any text containing "a" appears, including
						// its own declaration when the declaration has a right-hand side
						// mentioning it.
						if (!isVarUsedInMethodBody(apexStatementObj, ((ApexVariableStatement) apexStmt).getName())) {
							varUnUsedViolationsList.add(apexStmt);
						}

					}

				}
			}
		}
	}

	/**
	 * Walks blocks and then statements, stopping the inner loop on the first hit. The outer loop
	 * goes on through the remaining blocks, but the result stays true.
	 */
	private static boolean isVarUsedInMethodBody(ApexCodeObject apexStatementObj, String variableName) {

		boolean isVarUsed = false;

		for (ApexCodeObject apexBlock : apexStatementObj.getChildrenList()) {

			if (apexBlock != null && apexBlock.getChildrenList() != null) {

				for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {
					if (apexStmt instanceof ApexVariableStatement) {

						if (isVarUsedInVariableStmt(apexStmt, variableName)) {
							isVarUsed = true;
							break;
						}

					} else if (apexStmt instanceof ApexAssignmentStatement) {

						if (isVarUsedInAssignStmt(apexStmt, variableName)) {
							isVarUsed = true;
							break;
						}

					} else if (apexStmt instanceof ApexMethodInvocationStatement) {

						if (StringUtils.containsIgnoreCase(((ApexMethodInvocationStatement) apexStmt).getParameters(), variableName)) {
							isVarUsed = true;
							break;
						} else if (StringUtils.containsIgnoreCase(((ApexMethodInvocationStatement) apexStmt).getMethodName(),
								variableName)) {
							isVarUsed = true;
							break;
						}

					} else if (apexStmt instanceof ApexExpressionStatement) {

						if (StringUtils.isNotBlank(((ApexExpressionStatement) apexStmt).getExpression())
								&& StringUtils.containsIgnoreCase(((ApexExpressionStatement) apexStmt).getExpression(), variableName)) {
							isVarUsed = true;
							break;
						}
					} else if (apexStmt instanceof ApexDatabaseQueryStatement) {

						if (StringUtils.containsIgnoreCase(((ApexDatabaseQueryStatement) apexStmt).getDatabaseQuery(), variableName)) {
							isVarUsed = true;
							break;
						}

					} else if (apexStmt instanceof ApexDatabaseExecuteStatement) {

						if (StringUtils.containsIgnoreCase(((ApexDatabaseExecuteStatement) apexStmt).getObjectName(), variableName)) {
							isVarUsed = true;
							break;
						}

					} else {

						if (isVarUsedInMethodChildrenBody(apexStmt, variableName)) {
							isVarUsed = true;
							break;
						}

					}
				}
			}

		}

		return isVarUsed;

	}

	/**
	 * 
	 * This method is used to check whether variable is used in method body or
	 * not
	 * 
	 * @param apexStatementObj
	 * @param varName
	 * @return
	 */

	private static boolean isVarUsedInMethodChildrenBody(ApexCodeObject apexStatementObj, String varName) {

		boolean isVarUsed = false;
		if (apexStatementObj instanceof ApexLoop) {
			isVarUsed = isVarUsedInLoopBody((ApexLoop) apexStatementObj, varName);
		} else if (apexStatementObj instanceof ApexTryStatement) {

			isVarUsed = isVarUsedInTryBody((ApexTryStatement) apexStatementObj, varName);

		} else if (apexStatementObj instanceof ApexIfStatement) {
			isVarUsed = isVarUsedInIfBody((ApexIfStatement) apexStatementObj, varName);
		} else if (apexStatementObj instanceof ApexSystemRunAsBlock) {

			isVarUsed = isVarUsedInSystemRunAsBody((ApexSystemRunAsBlock) apexStatementObj, varName);

		}
		return isVarUsed;
	}

	/**
	 * This function will check variable is used in System RunAs block or not
	 * 
	 * @param apexSystemRunAsBlock
	 * @param varName
	 * @return
	 */
	private static boolean isVarUsedInSystemRunAsBody(ApexSystemRunAsBlock apexSystemRunAsBlock, String varName) {

		boolean isVarUsed = false;

		if (apexSystemRunAsBlock.getExpression() != null
				&& StringUtils.containsIgnoreCase(apexSystemRunAsBlock.getExpression(), varName)) {
			isVarUsed = true;
		} else if (apexSystemRunAsBlock.getChildrenList() != null
				&& isVarUsedInMethodBody(apexSystemRunAsBlock, varName)) {
			isVarUsed = true;
		}

		return isVarUsed;
	}

	/**
	 * This fucntion is used to check whether variable is used inside the loop
	 * or not
	 * 
	 * @param apexLoopObj
	 * @param varName
	 * @return
	 */

	private static boolean isVarUsedInLoopBody(ApexLoop apexLoopObj, String varName) {
		boolean isVarUsed = false;

		// used in conditional statement

		if (apexLoopObj.getConditionList() != null && apexLoopObj.getConditionList().size() > 0) {

			for (ApexCodeObject apexConditionalStmt : apexLoopObj.getConditionList()) {

				// For a loop, usage is looked for in the conditions, then in the iterator's
				// source, then in the body. The first hit returns at once.
				if (apexConditionalStmt != null && apexConditionalStmt instanceof ApexConditionalStatement
						&& StringUtils.containsIgnoreCase(((ApexConditionalStatement) apexConditionalStmt).getCondition(),
								varName)) {
					isVarUsed = true;
					return isVarUsed;
				}

				if (apexConditionalStmt != null && apexConditionalStmt instanceof ApexBlock
						&& apexConditionalStmt.getChildrenList() != null) {
					for (ApexCodeObject apexStmt : apexConditionalStmt.getChildrenList()) {

						if (apexStmt != null && apexStmt instanceof ApexConditionalStatement) {

							// Inside an ApexBlock condition, only the right-hand side of
							// conditional statements and method-invocation names are searched.
							if (StringUtils.containsIgnoreCase(((ApexConditionalStatement) apexStmt).getRhs(), varName)) {
								isVarUsed = true;
								return isVarUsed;
							}

						} else if (apexStmt != null && apexStmt instanceof ApexMethodInvocationStatement) {

							if (StringUtils.containsIgnoreCase(((ApexMethodInvocationStatement) apexStmt).getMethodName(),
									varName)) {
								isVarUsed = true;
								return isVarUsed;
							}

						}

					}
				}
			}
		}
		// used in iterator statement

		if (apexLoopObj.getApexIterator() != null) {
			ApexIteratorStatement apexIteratorStatement = apexLoopObj.getApexIterator();

			if (StringUtils.containsIgnoreCase(apexIteratorStatement.getOn(), varName)) {
				isVarUsed = true;
				return isVarUsed;
			}

		}

		if (apexLoopObj.getChildrenList() != null && isVarUsedInMethodBody(apexLoopObj, varName)) {

			isVarUsed = true;

		}

		return isVarUsed;

	}

	/**
	 * This function is used to check variable is used in try statement or not
	 * 
	 * @param apexTryStmtObj
	 * @param varName
	 * @return
	 */
	private static boolean isVarUsedInTryBody(ApexTryStatement apexTryStmtObj, String varName) {

		boolean isVarUsed = false;

		if (apexTryStmtObj != null && apexTryStmtObj.getChildrenList() != null) {
			if (isVarUsedInMethodBody(apexTryStmtObj, varName)) {
				isVarUsed = true;

				return isVarUsed;
			}

		}

		if (apexTryStmtObj.getCatchStatementList() != null && apexTryStmtObj.getCatchStatementList().size() > 0) {
			for (ApexCodeObject catchStatments : apexTryStmtObj.getCatchStatementList()) {

				if (isVarUsedInMethodBody(catchStatments, varName)) {
					isVarUsed = true;
					return isVarUsed;

				}

			}

		}

		if (apexTryStmtObj.getFinallyStatement() != null) {
			if (isVarUsedInMethodBody(apexTryStmtObj.getFinallyStatement(), varName)) {
				isVarUsed = true;
				return isVarUsed;

			}

		}

		return isVarUsed;

	}

	private static boolean isVarUsedInIfBody(ApexIfStatement apexIfStatement, String varName) {

		boolean isVarUsed = false;

		if (apexIfStatement != null && apexIfStatement.getConditionalList() != null) {

			for (ApexCodeObject apexConditionalStmt : apexIfStatement.getConditionalList()) {

				if (apexConditionalStmt != null && apexConditionalStmt instanceof ApexConditionalStatement
						&& StringUtils.containsIgnoreCase(((ApexConditionalStatement) apexConditionalStmt).getCondition(),
								varName)) {
					isVarUsed = true;
					return isVarUsed;
				}
			}

		}

		if (apexIfStatement != null && apexIfStatement.getChildrenList() != null) {

			for (ApexCodeObject apexStatement : apexIfStatement.getChildrenList()) {

				if (apexStatement instanceof ApexIfTrueStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					if (isVarUsedInMethodBody(apexStatement, varName)) {

						isVarUsed = true;
						return isVarUsed;
					}

				}

				if (apexStatement instanceof ApexElseStatement && apexStatement.getChildrenList() != null
						&& apexStatement.getChildrenList().size() > 0) {

					// An else branch's result replaces isVarUsed instead of returning early, so
					// the value left after the loop comes from the last branch that was examined.
					isVarUsed = isVarUsedInMethodBody(apexStatement, varName);

				}

			}

		}
		return isVarUsed;

	}

	/**
	 * returns boolean value if list contains private it returns true else false
	 * 
	 * @param modifiersList
	 * @return
	 */
	public static boolean isTestClassPrivate(List<Modifiers> modifiersList) {
		boolean status = false;
		List<String> inputList = new ArrayList<String>();
		if (modifiersList != null) {
			for (Modifiers modifier : modifiersList) {

				// Unlike the other modifier checks here, null entries in the list are skipped
				// instead of throwing.
				if (modifier != null) {
					inputList.add(modifier.getValue());
				}

			}
			if (inputList.contains("private")) {
				status = true;
			}
		}
		return status;
	}

	/**
	 * checks whether statement is part in variable,assignment or expression or
	 * not
	 * 
	 * @param statement
	 * @return
	 */
	public static boolean isPartOf(String statement) {

		boolean isPartOf = false;
		if (ApexConstants.VARIABLE.equalsIgnoreCase(statement) || ApexConstants.ASSIGNMENT.equalsIgnoreCase(statement)
				|| ApexConstants.EXPRESSION.equalsIgnoreCase(statement)) {
			isPartOf = true;
		}
		return isPartOf;
	}

	/**
	 * 
	 * This method is used to collect the page parameter names read with
	 * getParameters().get('...') into the given set
	 * 
	 * @param statement
	 * @param pageReferenceSet
	 */

	public static void updatePageReferenceSet(String statement, Set<String> pageReferenceSet) {

		if (StringUtils.containsIgnoreCase(statement, "getParameters().get('")) {

			// Only the first "('...')" pair in the statement is taken, even when the marker
			// appears later or more than once.
			String paramValue = StringUtils.substringBetween(statement, "('", "')");

			if (StringUtils.isNotBlank(paramValue)) {
				pageReferenceSet.add(paramValue);
			}

		}

	}

	/**
	 * returns boolean value if list contains public it returns true else false
	 * 
	 * @param modifiersList
	 * @return
	 */
	public static boolean isPublicMethod(List<Modifiers> modifiersList) {
		boolean isPublicMethod = false;
		List<String> inputList = new ArrayList<String>();
		if (modifiersList != null) {
			for (Modifiers modifier : modifiersList) {
				inputList.add(modifier.getValue());

			}
			if (inputList.contains("public")) {
				isPublicMethod = true;
			}
		}
		return isPublicMethod;
	}

	/**
	 * returns boolean value if list contains private it returns true else false
	 * 
	 * @param modifiersList
	 * @return
	 */
	public static boolean isPrivateMethod(List<Modifiers> modifiersList) {
		LOGGER.info("----------Entered into isPrivateMethod---------");
		boolean isPrivateMethod = false;
		List<String> inputList = new ArrayList<String>();
		if (modifiersList != null) {
			for (Modifiers modifier : modifiersList) {
				inputList.add(modifier.getValue());

			}
			if (inputList.contains("private")) {
				isPrivateMethod = true;
			}
		}
		LOGGER.info("----------End of isPrivateMethod---------");
		return isPrivateMethod;
	}

	/**
	 * 
	 * This method is used to check whether the input string is hard coded
	 * salesforces id
	 * 
	 * @param varValue
	 * @return
	 */
	public static boolean isIdPatternValid(String varValue) {

		boolean isSaleforceId = false;
		String subString = null;
		// Only purely alphanumeric values are considered. A value qualifies when it has at least
		// 10 characters and characters 6 to 9 (zero-based, end exclusive) are exactly "0000",
		// compared ignoring case.
		if (null != varValue && varValue.matches("[a-zA-Z0-9]+")) {
			if (varValue.length() >= 10) {
				subString = StringUtils.substring(varValue, 6, 10);
				if (subString.equalsIgnoreCase("0000")) {
					isSaleforceId = true;
				}
			}

		}

		return isSaleforceId;

	}

	/**
	 * This function will generate the salesforce ID - 15 digit to 18 digit
	 * 
	 * @param id
	 * @return
	 */
	public static String convertID(String id) {
		// Expands a 15-character id to the 18-character form by adding one checksum character per
		// 5-character chunk. Input of length 18 comes back unchanged. Any other length below 15
		// makes substring throw, and characters past 15 are neither read nor dropped.
		if (id.length() == 18) {
			return id;
		}
		String suffix = "";
		// For each of the three 5-character chunks, bit j is set when character j is an uppercase
		// A-Z. For "001A0000006Vm9r" the chunks "001A0", "00000" and "6Vm9r" give flags 8, 0 and
		// 2, so the suffix is "IAC".
		for (int i = 0; i < 3; i++) {
			Integer flags = 0;
			for (int j = 0; j < 5; j++) {
				String c = id.substring(i * 5 + j, i * 5 + j + 1);
				if (c.compareTo("A") >= 0 && c.compareTo("Z") <= 0) {
					flags = flags + (1 << j);
				}
			}
			// Flags range over 0..31. Values 0..25 map to A..Z and 26..31 map to the digits 0..5,
			// so 31 becomes "5".
			if (flags <= 25) {
				suffix = suffix + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(flags, flags + 1);
			} else {
				suffix = suffix + "012345".substring(flags - 26, flags - 26 + 1);
			}
		}
		return id + suffix;
	}

	/**
	 * This function will check whether given apexCodeObject statement has DB
	 * query or not
	 * 
	 * @param apexStatement
	 * @return
	 */
	public static boolean isApexDBQueryStatment(ApexCodeObject apexStatement) {

		boolean isApexDBQuery = false;
		if (apexStatement.getChildrenList() != null) {
			for (ApexCodeObject apexStmt : apexStatement.getChildrenList()) {

				if (ApexDatabaseQueryStatement.class.isInstance(apexStmt)) {
					isApexDBQuery = true;
					break;
				}

			}

		}

		return isApexDBQuery;
	}

	/**
	 * This function is used to check Test variable is private static or not
	 * 
	 * @param modifierList
	 * @return
	 */
	public static boolean isTestVariablePrivateStatic(List<Modifiers> modifierList) {
		LOGGER.info("---------Entered into isTestVariablePrivateStatic-----in AU---");
		boolean status = false;
		List<String> inputList = new ArrayList<String>();
		if (modifierList != null) {
			for (Modifiers modifier : modifierList) {
				inputList.add(modifier.getValue());
			}
			if (inputList.contains("private") && inputList.contains("static")) {
				status = true;
			}
		}
		LOGGER.info("---------End of isTestVariablePrivateStatic---in AU-----");
		return status;
	}

	/**
	 * returns boolean value if list contains private static and final it
	 * returns true else false
	 * 
	 * @param modifierList
	 * @return
	 */
	public static boolean useFirstConstantWhileComparing(List<Modifiers> modifierList) {
		LOGGER.info("-----Entered into useFirstConstantWhileComparing-------");
		boolean status = false;
		List<String> inputList = new ArrayList<String>();
		if (modifierList != null) {
			for (Modifiers modifier : modifierList) {
				inputList.add(modifier.getValue());
			}
			if (inputList.contains("private") && inputList.contains("static") && inputList.contains("final")) {
				status = true;
			}
		}
		LOGGER.info("-----End of useFirstConstantWhileComparing-------");
		return status;
	}

	/**
	 * 
	 * This method is used to check the Apex variable statement is collection
	 * statement
	 * 
	 * @param apexVarStmt
	 * @return
	 */
	public static boolean isCollectionVariable(ApexVariableStatement apexVarStmt) {

		boolean isCollVar = false;
		// The collection check goes by substring on the DataTypes name or the right-hand side. Any
		// name or expression containing "set", such as "offset" or "reset", also counts.
		if (apexVarStmt.getDataType() != null
				&& (StringUtils.containsIgnoreCase(apexVarStmt.getDataType().name(), "list")
						|| StringUtils.containsIgnoreCase(apexVarStmt.getDataType().name(), "set")
						|| StringUtils.containsIgnoreCase(apexVarStmt.getDataType().name(), "map"))) {
			isCollVar = true;
		}

		else if (StringUtils.containsIgnoreCase(apexVarStmt.getRhsExpr(), "list")
				|| StringUtils.containsIgnoreCase(apexVarStmt.getRhsExpr(), "set")
				|| StringUtils.containsIgnoreCase(apexVarStmt.getRhsExpr(), "map")) {
			isCollVar = true;

		}

		return isCollVar;
	}

	/**
	 * 
	 * This method is used to check whether the given type is a collection type
	 * 
	 * @param returnType
	 * @return
	 */
	public static boolean isCollectionVariable(String returnType) {

		boolean isCollVar = false;

		if (StringUtils.containsIgnoreCase(returnType, "list") || StringUtils.containsIgnoreCase(returnType, "set")
				|| StringUtils.containsIgnoreCase(returnType, "map")) {
			isCollVar = true;
		}

		return isCollVar;
	}

	/**
	 * 
	 * This method is used to check collection object called with add function
	 * 
	 * @param metName
	 * @return
	 */

	public static boolean isAddMetInvokeStmt(String metName) {

		boolean isMetNameAdd = false;
		String[] values = null;
		// Only dotted names count, and any segment equal to "add" in any case is enough.
		// "list.add" and "add.x" both match.
		if (StringUtils.isNotBlank(metName) && metName.contains(".")) {
			values = metName.split("\\.");
			for (String value : values) {

				if ("add".equalsIgnoreCase(value)) {
					isMetNameAdd = true;
					break;
				}

			}

		}

		return isMetNameAdd;
	}

	/**
	 * 
	 * This method is used to check whether the query used on Trigger New or OLD
	 * or not
	 * 
	 * @param query
	 * @return
	 */
	public static boolean isQuertNotSupportedBulkOper(String query) {
		boolean matchesOldNew = false;
		boolean matchesOldNewMap = false;
		boolean matches = false;
		// The query is lowercased, stripped of spaces, and has its parentheses turned into
		// brackets before matching, and the patterns are built around that form. matches()
		// requires the whole normalised query to fit a pattern, not just part of it.
		String patternStrForOldNew = "(\\[[\\w\\d\\s,=.:]+(trigger.new|trigger.old)[\\(\\)]*\\[[0-9]\\].[\\w]+\\])";
		String patternStrForOldNewMap = "(\\[[\\w\\d\\s,=.:]+(Trigger.OldMap.get|Trigger.NewMap.get)[\\[]+(Trigger.Old|trigger.New)+\\[[0-9]\\].[\\w]+[\\]]+.[\\w]+\\])";
		Pattern patternForOldNewTrigger = Pattern.compile(patternStrForOldNew, Pattern.CASE_INSENSITIVE);
		Pattern patternForOldNewMapTrigger = Pattern.compile(patternStrForOldNewMap, Pattern.CASE_INSENSITIVE);
		if (StringUtils.isNotBlank(query)) {
			query = query.toLowerCase();
			query = query.replace(" ", "");
			query = query.replace("(", "[");
			query = query.replace(")", "]");

			matchesOldNew = patternForOldNewTrigger.matcher(query).matches();

			matchesOldNewMap = patternForOldNewMapTrigger.matcher(query).matches();

			if (matchesOldNew || matchesOldNewMap) {
				matches = true;
			}

		}
		return matches;
	}

	/**
	 * 
	 * This method is used to check the methodname is get{variable} or setVarName
	 * 
	 * @param apexMethod
	 * @return
	 */
	public static boolean isGetSetMethod(ApexMethod apexMethod) {

		boolean isGetSetMethod = false;

		int stmtCount = 0;
		int childrenCount = 0;
		// Getter-like methods start with "get", "set" or "is", case-sensitive. The counting below
		// only runs for those names.
		if (StringUtils.startsWith(apexMethod.getName(), ApexConstants.GET) || StringUtils.startsWith(apexMethod.getName(), ApexConstants.SET)
				|| StringUtils.startsWith(apexMethod.getName(), ApexConstants.IS)) {

			stmtCount = 0;
			if (apexMethod.getChildrenList() != null && apexMethod.getChildrenList().size() > 0) {
				for (ApexCodeObject apexBlock : apexMethod.getChildrenList()) {

					if (apexBlock != null && apexBlock.getChildrenList() != null && apexBlock.getChildrenList().size() > 0) {

						// childrenCount holds the size of the last non-empty block, while
						// stmtCount adds up across all blocks. The two agree for a method with a
						// single body block in which every statement is a return, an end-line
						// marker or an assignment.
						childrenCount = apexBlock.getChildrenList().size();

						for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {

							if (ApexExpressionStatement.class.isInstance(apexStmt)) {

								if (((ApexExpressionStatement) apexStmt).getKey() != null && StringUtils
										.equalsIgnoreCase(ExpressionKeys.RETURN.name(), ((ApexExpressionStatement) apexStmt).getKey().name())) {
									stmtCount = stmtCount + 1;
								}

							} else if (ApexMethodEndLineStatement.class.isInstance(apexStmt)) {

								stmtCount = stmtCount + 1;

							} else if (ApexAssignmentStatement.class.isInstance(apexStmt)) {
								stmtCount = stmtCount + 1;

							}

						}

					}

				}

			}
		}

		if (StringUtils.startsWith(apexMethod.getName(), ApexConstants.GET)) {
			// A getter must also take no parameters. Setters and "is" methods have no parameter
			// rule.
			if (StringUtils.isBlank(apexMethod.getParametersList()) && stmtCount == childrenCount) {

				isGetSetMethod = true;
			}
		} else if (StringUtils.startsWith(apexMethod.getName(), ApexConstants.IS)) {

			if (stmtCount == childrenCount) {
				isGetSetMethod = true;
			}

		} else if (StringUtils.startsWith(apexMethod.getName(), ApexConstants.SET)) {

			if (stmtCount == childrenCount) {
				isGetSetMethod = true;
			}

		}

		return isGetSetMethod;
	}

	/**
	 * This method is used to check whether the given class is Schedulable or
	 * Batchable class or not
	 * 
	 * @param apexMethod
	 * @return
	 */
	public static boolean isBatchableOrScheduableClass(ApexCodeObject apexMethod) {

		boolean isSchedulableOrBatchable = false;

		if (apexMethod.getChildrenList() != null && apexMethod.getChildrenList().size() > 0) {

			for (ApexCodeObject apexBlock : apexMethod.getChildrenList()) {

				if (apexBlock != null && apexBlock.getChildrenList() != null && apexBlock.getChildrenList().size() > 0) {

					for (ApexCodeObject apexStmt : apexBlock.getChildrenList()) {

						if (ApexVariableStatement.class.isInstance(apexStmt)) {

							if (((ApexVariableStatement) apexStmt).getRhsExpr() != null && StringUtils
									.containsIgnoreCase(((ApexVariableStatement) apexStmt).getRhsExpr(), "system.schedule")) {

								isSchedulableOrBatchable = true;
								// This break leaves only the statement loop. The outer block loop
								// continues, but the flag stays true.
								break;

							} else {

								if (apexStmt.getChildrenList() != null) {
									for (ApexCodeObject apexVarChildStmt : apexStmt.getChildrenList()) {

										// Batch launches are recognised by an exact,
										// case-insensitive match on the operation string
										// "lib.dml.Database.executebatch". Scheduling is
										// recognised by "system.schedule" appearing anywhere in
										// the right-hand side.
										if (ApexDatabaseExecuteStatement.class.isInstance(apexVarChildStmt) && StringUtils
												.equalsIgnoreCase(ApexConstants.DML_EXECUTE_STATEMENT, ((ApexDatabaseExecuteStatement) apexVarChildStmt).getDatabaseOperation())) {

											isSchedulableOrBatchable = true;
											// This break leaves only the child loop of the current
											// statement.
											break;

										}

									}

								}

							}

						} else if (ApexAssignmentStatement.class.isInstance(apexStmt)) {

							if (((ApexAssignmentStatement) apexStmt).getRhsExpr() != null && StringUtils
									.containsIgnoreCase(((ApexAssignmentStatement) apexStmt).getRhsExpr(), "system.schedule")) {

								isSchedulableOrBatchable = true;
								break;

							} else {
								if (apexStmt.getChildrenList() != null) {
									for (ApexCodeObject apexAssignChildStmt : apexStmt.getChildrenList()) {

										if (ApexDatabaseExecuteStatement.class.isInstance(apexAssignChildStmt) && StringUtils
												.equalsIgnoreCase(ApexConstants.DML_EXECUTE_STATEMENT, ((ApexDatabaseExecuteStatement) apexAssignChildStmt).getDatabaseOperation())) {

											isSchedulableOrBatchable = true;
											break;

										}

									}

								}
							}
						}
					}
				}
			}

		}
		return isSchedulableOrBatchable;

	}

	/**
	 * 
	 * This method is used to fins the hard coded salesforce id logic
	 * 
	 * @param param
	 * @return
	 */

	public static boolean isHardCodedId(String param) {
		boolean isIdHardCoded = false;

		// The first 15 characters are treated as the base id. A value of exactly 15 valid
		// characters matches, as a 15-character id has no checksum. Otherwise whatever follows
		// them must equal the checksum convertID computes: a 15-character id plus its correct
		// 3-character suffix matches, and so does a longer string whose tail equals that suffix
		// exactly.
		if (null != param && param.length() >= 15) {
			String originalId = StringUtils.substring(param, 0, 15);
			String originalIdLast3Digits = null;
			String convertedId = null;
			String convertedIdLast3Digit = null;
			if (isIdPatternValid(originalId)) {

				convertedId = ApexUtility.convertID(originalId);

				convertedIdLast3Digit = StringUtils.substring(convertedId, 15);

				originalIdLast3Digits = StringUtils.substring(param, 15);

				// Case matters here: the suffix comparison uses equals, not equalsIgnoreCase.
				if (param.length() == 15 || originalIdLast3Digits.equals(convertedIdLast3Digit)) {
					isIdHardCoded = true;
				}
			}

		}

		return isIdHardCoded;

	}

	/**
	 * This method is used to check whether any code governor limit used or not
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isGovernLimitCall(String value) {
		boolean isDescribeCallUsed = false;

		// True when any listed governor-limit call appears anywhere in the value, ignoring case.
		// Blank input is false.
		if (StringUtils.isNotBlank(value) && (StringUtils.containsIgnoreCase(value, GovernLimitCalls.GETDESCRIBE.getValue())
				|| StringUtils.containsIgnoreCase(value, GovernLimitCalls.FIELDS.getValue())
				|| StringUtils.containsIgnoreCase(value, GovernLimitCalls.SCHEMA.getValue())
				|| StringUtils.containsIgnoreCase(value, GovernLimitCalls.GETCHILDRELASHIONSHIP.getValue())
				|| StringUtils.containsIgnoreCase(value, GovernLimitCalls.GETPICKLISTVALUES.getValue())
				|| StringUtils.containsIgnoreCase(value, GovernLimitCalls.GETRECORDINFO.getValue())
				|| StringUtils.containsIgnoreCase(value, GovernLimitCalls.GETRECORDTYPEINFOSBYNAME.getValue())
				|| StringUtils.containsIgnoreCase(value, GovernLimitCalls.FIELDS.getValue()))) {
			isDescribeCallUsed = true;
		}
		return isDescribeCallUsed;
	}

	/**
	 * This method is used to check whether the getFields call is getting used
	 * inside the loop or not
	 * 
	 * @param value
	 * @param collElementdataType
	 * @param customObjDataType
	 * 
	 * @return
	 */
	public static boolean isGovernLimitCall(String value, String collElementdataType, String customObjDataType) {
		boolean isDescribeCallUsed = false;
		if (StringUtils.isNotBlank(value)) {
			value = value.toLowerCase();
		}
		if (StringUtils.isNotBlank(value)) {
			// The value is lowercased first, so the GovernLimitCalls values must be lowercase for
			// endsWith and contains to match.
			if (value.endsWith(GovernLimitCalls.GETDESCRIBE.getValue())) {

				// The checks are tried in order and the first suffix that matches decides. A
				// describe call counts when either the collection element type or the custom
				// object type mentions Schema.DescribeFieldResult.
				if (StringUtils.isNotBlank(collElementdataType) && StringUtils.containsIgnoreCase(collElementdataType, "Schema.DescribeFieldResult")) {
					isDescribeCallUsed = true;
				} else if (StringUtils.isNotBlank(customObjDataType)
						&& StringUtils.containsIgnoreCase(customObjDataType, "Schema.DescribeFieldResult")) {
					isDescribeCallUsed = true;
				}

			} else if (value.endsWith(GovernLimitCalls.GETPICKLISTVALUES.getValue())
					&& StringUtils.isNotBlank(collElementdataType)
					&& StringUtils.containsIgnoreCase(collElementdataType, "Schema.PicklistEntry")) {
				isDescribeCallUsed = true;

			} else if (value.endsWith(GovernLimitCalls.GETCHILDRELASHIONSHIP.getValue())
					&& StringUtils.isNotBlank(collElementdataType)
					&& StringUtils.containsIgnoreCase(collElementdataType, "Schema.ChildRelationship")) {
				isDescribeCallUsed = true;

			} else if ((value.endsWith(GovernLimitCalls.GETRECORDINFO.getValue())
					|| value.endsWith(GovernLimitCalls.GETRECORDTYPEINFOSBYNAME.getValue()))
					&& StringUtils.isNotBlank(collElementdataType)
					&& StringUtils.containsIgnoreCase(collElementdataType, "Schema.RecordTypeInfo")) {
				isDescribeCallUsed = true;

			} else if (value.contains(GovernLimitCalls.FIELDS.getValue())) {
				if (StringUtils.isNotBlank(collElementdataType) && StringUtils.containsIgnoreCase(collElementdataType, "Schema.DescribeFieldResult")) {
					isDescribeCallUsed = true;
				} else if (StringUtils.isNotBlank(customObjDataType) && StringUtils.containsIgnoreCase(customObjDataType, "Schema.DescribeFieldResult")) {
					isDescribeCallUsed = true;
				}

			}

		}
		return isDescribeCallUsed;
	}

	public static ApexClass getApexClassObj(ApexCodeObject apexCodeObject) {
		ApexCodeObject apexClass = null;

		boolean isApexClass = false;
		ApexCodeObject parentObj = apexCodeObject.getParentCodeObject();
		// Climbs parent links until it reaches an ApexClass. It returns null when no ancestor is a
		// class, and throws NullPointerException when apexCodeObject is null.
		if (ApexClass.class.isInstance(parentObj)) {
			isApexClass = true;
			apexClass = parentObj;

		}

		while (!isApexClass && parentObj != null) {
			parentObj = parentObj.getParentCodeObject();
			if (ApexClass.class.isInstance(parentObj)) {
				isApexClass = true;
				apexClass = parentObj;
			}

		}

		return (ApexClass) apexClass;

	}

	/**
	 * This method is used to get the Trigger object from the apex Statement
	 * 
	 * @param apexCodeObject
	 * @return
	 */

	public static ApexTrigger getParentTriggerObj(ApexCodeObject apexCodeObject) {

		ApexCodeObject apexTrigger = null;
		boolean isApexTrigger = false;
		ApexCodeObject parentObj = apexCodeObject.getParentCodeObject();
		// Same climb as for classes, looking for an ApexTrigger. It returns null at the root.
		if (ApexTrigger.class.isInstance(parentObj)) {
			isApexTrigger = true;
			apexTrigger = parentObj;

		}
		while (!isApexTrigger && parentObj != null) {
			parentObj = parentObj.getParentCodeObject();
			if (parentObj != null && ApexTrigger.class.isInstance(parentObj)) {
				isApexTrigger = true;
				apexTrigger = parentObj;
			}

		}

		return (ApexTrigger) apexTrigger;
	}

	/**
	 * This method is used to identify new object is created in parameters or
	 * not
	 * 
	 * @param paramValue
	 * @return
	 */
	public static boolean isNewObjectCreatedInParam(String paramValue) {

		boolean isNewObjectCreated = false;
		String[] parameters = null;

		if (StringUtils.isNotBlank(paramValue)) {
			parameters = paramValue.split(",");

			for (String param : parameters) {

				// Each comma-separated piece needs "new" plus a matching pair of parentheses or
				// braces within that same piece. A constructor call with arguments is split by the
				// commas, so its pieces are judged separately.
				if (StringUtils.containsIgnoreCase(param, "new") && (StringUtils.contains(param, "(") && StringUtils.contains(param, ")")
						|| StringUtils.contains(param, "{") && StringUtils.contains(param, "}"))) {
					isNewObjectCreated = true;
				}

			}

		}
		return isNewObjectCreated;

	}

}
