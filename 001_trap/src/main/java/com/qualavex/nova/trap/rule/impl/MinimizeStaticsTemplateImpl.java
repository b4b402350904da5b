/*
 * Generates two Drools rules in one string. The first matches an ApexClass whose static methods or
 * blocks check holds and adds the list RuleEngineHelper.getStaticBlockViolationList returns for
 * the class's statics violations. The second matches each static ApexVariableStatement and records
 * one priority-4 Violation. Both rules bind the ApexViolationCollection and RulesDetail facts that
 * their consequences use. The quoted name of the variable rule carries two trailing spaces, so it
 * is a different name string from the one MinimizeStaticVariablesTemplateImpl emits for the same
 * check.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * This class returns the rule template which is used for generating the
 * "Minimize static methods and blocks" and "Minimize static variables" rules
 * for the apex design ruleset
 */
public class MinimizeStaticsTemplateImpl implements RuleTemplate {

	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Minimize static methods and blocks\"";
	private static String APEX_CLASS = "apexClass:ApexClass()";
	private static String METHOD_NAME = "eval(apexClass.isStaticMethodsBlocksExists())";
	/**
	 * Only the class's own violation list goes to the helper here, with no RulesDetail constants,
	 * whereas the variable rule builds its Violation from those constants.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection("
			+ "apexClass.getDirectoryPath(),apexClass.getParentName(),"
			+ "RuleEngineHelper.getStaticBlockViolationList(apexClass.getApexStaticsViolationsList()));";

	/* for static variables */

	private static String RULE_NAME_FOR_VARIABLE = "rule \"Minimize static variables  \"";
	private static String APEX_VARIABLE_STATEMENT = "apexVariableStatement:ApexVariableStatement()";
	private static String METHOD_NAME_FOR_VARIABLE = "eval(apexVariableStatement.isStaticVariable())";
	/**
	 * The violation is built from the statement's start position, parent name and RulesDetail
	 * constants. It must be declared before VIOLATION_COLLECTION_FOR_VARIABLE refers to it, and
	 * the append order in generate() keeps that.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexVariableStatement.getStartPosition(),"
			+ "rulesDetail.MINIMIZE_STATICS_VARIABLES_RULENAME,"
			+ "rulesDetail.DESING_RULESET,apexVariableStatement.getParentName(),"
			+ "rulesDetail.PRIORITY_P4,\"\",rulesDetail.MINIMIZE_STATICS_VARIABLES_DESC);";

	private static String VIOLATION_COLLECTION_FOR_VARIABLE = "vioColl.addToCollection(apexVariableStatement.getDirectoryPath(),apexVariableStatement.getParentName(),violation);";

	@Override
	public String generate() {

		// The output begins with a newline. A blank line, written as two newlines after the first
		// end, separates the two rules. The string ends at the second end with no trailing
		// newline.
		StringBuilder stringBuilder = new StringBuilder();
		// rules for static blocks
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_CLASS);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		stringBuilder.append("\n");

		// rules for statics variables

		stringBuilder.append(RULE_NAME_FOR_VARIABLE);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_VARIABLE_STATEMENT);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME_FOR_VARIABLE);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION_FOR_VARIABLE);
		stringBuilder.append("\n");
		stringBuilder.append(END);

		return stringBuilder.toString();
	}

	/**
	 * This template needs no configuration, so the argument is ignored and null is returned.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}

}
