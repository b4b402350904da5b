package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * This class returns the rule template which is used for generating the
 * "Excessive Parameter List" rule
 */
public class MaxParametersTemplateImpl implements RuleTemplate {

	/**
	 * The generated text is a Drools rule, so the quoted name must stay unique among all rules
	 * loaded into the same package.
	 */
	private static String RULE_NAME = "rule \"Excessive Parameter List\"";
	private static String APEX_METHOD = "apexMethod:ApexMethod()";
	private static String MAX_PARAMETER = "10";
	/**
	 * This initial value, with its leading space, is always overwritten by generate(String) before
	 * it is appended.
	 */
	private static String METHOD_NAME = " eval(apexMethod.isMetHasExcessiveParameters(\"" + MAX_PARAMETER + "\"))";
	private static String VIOLATION_OBJECT = "Violation violation = "
			+ "new Violation(apexMethod.getStartPosition(),rulesDetail.EXCESSIVE_PARAMETER_LIST_RULENAME,"
			+ "rulesDetail.DESING_RULESET,apexMethod.getParentName(),rulesDetail.PRIORITY_P2,\"\","
			+ "rulesDetail.EXCESSIVE_PARAMETER_LIST_DESC);";
	/**
	 * This consequence only compiles after VIOLATION_OBJECT has declared the local variable named
	 * violation.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);";

	/**
	 * This generate method appends and returns the rule with the given maximum
	 * parameter count, falling back to MAX_PARAMETER when none is given
	 */
	@Override
	public String generate(String configValue) {
		// values in the drools file
		if (configValue == null) {
			// A null configValue falls back to a limit of "10". Any non-null value, even an empty
			// string, is inserted as given.
			METHOD_NAME = "eval(apexMethod.isMetHasExcessiveParameters(\"" + MAX_PARAMETER + "\"))";
		} else {
			// The config value is placed inside a quoted string literal, so a value that contains
			// a double quote would break the generated rule text.
			METHOD_NAME = "eval(apexMethod.isMetHasExcessiveParameters(\"" + configValue + "\"))";
		}

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD);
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
	 * Only the configurable overload produces a rule for this template. This no-argument form
	 * always returns null.
	 */
	@Override
	public String generate() {
		return null;
	}
}
