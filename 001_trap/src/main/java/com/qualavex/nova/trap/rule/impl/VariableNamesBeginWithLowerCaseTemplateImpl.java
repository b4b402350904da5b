/*
 * Returns the text of the "Variable names begin with lower case" rule, which matches
 * ApexVariableStatement facts whose isVariableNotStartWithlowerCase() is true. It records a P3
 * Violation in the naming ruleset and files it in the ApexViolationCollection by directory path
 * and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class VariableNamesBeginWithLowerCaseTemplateImpl implements RuleTemplate {
	
	
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Variable names begin with lower case\"";
	private static String APEX_VARIABLE_STATEMENT = "apexVariableStatement:ApexVariableStatement()";
	private static String METHOD_NAME = "eval(apexVariableStatement.isVariableNotStartWithlowerCase())";
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexVariableStatement.getStartPosition(),rulesDetail.VARIABLE_NAME_SRARTWITH_LOWERCASE_RULENAME,rulesDetail.NAMING_RULESET,apexVariableStatement.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.VARIABLE_NAME_SRARTWITH_LOWERCASE_DESC)";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexVariableStatement.getDirectoryPath(),apexVariableStatement.getParentName(),violation)";
	
	@Override
	public String generate() {
		// Unlike the other templates here, the text begins directly with the rule header, with no
		// leading newline.
		StringBuilder sb = new StringBuilder();
		sb.append(RULE_NAME);
		sb.append("\n");
		sb.append(WHEN);
		sb.append("\n");
		sb.append(APEX_VARIABLE_STATEMENT);
		sb.append("\n");
		sb.append("vioColl:ApexViolationCollection();");
		sb.append("\n");
		sb.append("rulesDetail:RulesDetail();");
		sb.append("\n");
		sb.append(METHOD_NAME);
		sb.append("\n");
		sb.append(THEN);
		sb.append("\n");
		sb.append(VIOLATION_OBJECT);
		sb.append("\n");
		// VIOLATION_COLLECTION refers to the local violation declared by VIOLATION_OBJECT, so
		// these two appends must stay in this order.
		sb.append(VIOLATION_COLLECTION);
		sb.append("\n");
		sb.append(END);
		
		return sb.toString();	
	}

	@Override
	public String generate(String confiString) {
		return null;
	}

}
