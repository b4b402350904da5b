/*
 * Produces the Drools text of one rule that matches each ApexVariableStatement fact whose
 * isStaticVariable() check holds. For each match it records a priority-4 Violation in the
 * ApexViolationCollection, keyed by the statement's directory path and parent name. The text does
 * not depend on any input, so every call returns the same string.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * This class returns the rule template which is used for generating the
 * "Minimize static variables" rule for the apex design ruleset
 */
public class MinimizeStaticVariablesTemplateImpl implements RuleTemplate {

	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Minimize static variables\"";
	private static String APEX_VARIABLE_STATEMENT = "apexVariableStatement:ApexVariableStatement()";
	private static String METHOD_NAME = "eval(apexVariableStatement.isStaticVariable())";
	/**
	 * The violation is built from the statement's start position and RulesDetail constants.
	 * generate() appends this declaration before VIOLATION_COLLECTION, which uses violation.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexVariableStatement.getStartPosition(),"
			+ "rulesDetail.MINIMIZE_STATICS_VARIABLES_RULENAME,"
			+ "rulesDetail.DESING_RULESET,apexVariableStatement.getParentName(),"
			+ "rulesDetail.PRIORITY_P4,\"\",rulesDetail.MINIMIZE_STATICS_VARIABLES_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexVariableStatement.getDirectoryPath(),apexVariableStatement.getParentName(),violation);";

	/**
	 * This generate method appends and returns the rule for static variables
	 */
	@Override
	public String generate() {
		// The output starts with a newline and stops at end without one, e.g. "\nrule \"Minimize
		// static variables\"\nwhen\n...\nend".
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_VARIABLE_STATEMENT);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		stringBuilder.append(END);

		return stringBuilder.toString();
	}

	/**
	 * There is no configurable value here, so the argument is ignored and null is returned.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}

}
