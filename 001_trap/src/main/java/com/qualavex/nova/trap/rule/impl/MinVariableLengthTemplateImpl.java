package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * This class returns the rule template which is used for generating the
 * "Minimum variable length other than loop control variables" rule
 */
public class MinVariableLengthTemplateImpl implements RuleTemplate {

	private static String RULE_NAME = "rule \"Minimum variable length other than loop control variables\"";
	private static String APEX_VARIABLE = "apexVarStatement:ApexVariableStatement()";
	/**
	 * This is the default minimum length, used only when no config value is given.
	 */
	private static String VARIABLE_LEN = "3";
	private static String METHOD_NAME = " eval(apexVarStatement.isVariableHasMinLength(\"" + VARIABLE_LEN + "\"))";
	
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexVarStatement.getStartPosition(),"
			+ "rulesDetail.MINIMUM_VARIABLE_LENGTH_RULENAME,rulesDetail.BASIC_RULESET,"
			+ "apexVarStatement.getParentName(),rulesDetail.PRIORITY_P3,\"\","
			+ "rulesDetail.MINIMUM_VARIABLE_LENGTH_DESC);";
	/**
	 * The violation variable used here is declared by VIOLATION_OBJECT in the same then-block.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexVarStatement.getDirectoryPath(),apexVarStatement.getParentName(),violation);";

	/**
	 * This generate method appends and returns the rule with the given minimum
	 * variable length, falling back to VARIABLE_LEN when none is given
	 */
	@Override
	public String generate(String configValue) {

		// values in the drools file
		if (configValue == null) {
			// METHOD_NAME is a shared static field that is reassigned on every call, so concurrent
			// calls with different values can interleave. Each call still rebuilds it before
			// appending.
			METHOD_NAME = "eval(apexVarStatement.isVariableHasMinLength(\"" + VARIABLE_LEN + "\"))";
		} else {
			// The config value is embedded inside a quoted literal, for example "5" produces
			// isVariableHasMinLength("5"). The value is not validated here.
			METHOD_NAME = "eval(apexVarStatement.isVariableHasMinLength(\"" + configValue + "\"))";
		}

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(APEX_VARIABLE);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		stringBuilder.append("end");
		return stringBuilder.toString();
	}

	/**
	 * The no-argument overload is not supported for this template and always returns null.
	 */
	@Override
	public String generate() {
		return null;
	}
}
