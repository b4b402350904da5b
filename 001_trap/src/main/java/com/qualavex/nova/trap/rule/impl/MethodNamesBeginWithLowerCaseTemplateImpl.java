/*
 * Builds the Drools text for two Apex naming rules and returns it as one string from generate().
 * The first rule matches an ApexClass fact whose method-name check holds, and adds the list that
 * RuleEngineHelper.getViolationList builds from the class's own method-name violations. The second
 * matches each failing ApexVariableStatement and records one Violation. Both rules also bind the
 * ApexViolationCollection and RulesDetail facts, whose constants supply the rule name, ruleset,
 * priority and description.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * This class returns the rule template which is used for generating the
 * "method names begin with lower case" and "Variable names begin with lower
 * case" rules for apex
 */
public class MethodNamesBeginWithLowerCaseTemplateImpl implements RuleTemplate {

	/**
	 * Drools keywords that open the condition part and the consequence part, and close each rule.
	 */
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";

	private static String RULE_NAME = "rule \"method names begin with lower case\"";
	private static String APEX_CLASS = "apexClass:ApexClass()";
	private static String METHOD_NAME = "eval(apexClass.isMethodNameNotStrtWithLowerCase())";
	/**
	 * The class rule adds a whole list keyed by the class's directory path and parent name, rather
	 * than creating one Violation in the consequence.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),"
			+ "apexClass.getParentName(),RuleEngineHelper.getViolationList("
			+ "apexClass.getMethodNameViolationList(),rulesDetail.METHOD_NAME_SRARTWITH_LOWERCASE_RULENAME,"
			+ "rulesDetail.NAMING_RULESET,rulesDetail.METHOD_NAME_SRARTWITH_LOWERCASE_DESC,rulesDetail.PRIORITY_P3));";

	/* for variable names */

	private static String RULE_NAME_FOR_VARIABLES = "rule \"Variable names begin with lower case\"";

	private static String APEX_VARIABLE_STATEMENT = "apexVariableStatement:ApexVariableStatement()";
	private static String METHOD_NAME_FOR_TRIGGER = "eval(apexVariableStatement.isVariableNotStartWithlowerCase())";
	/**
	 * The variable rule declares violation here, and generate() appends this line before
	 * VIOLATION_COLLECTION_FOR_VARIABLES, which refers to it.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexVariableStatement.getStartPosition(),"
			+ "rulesDetail.VARIABLE_NAME_SRARTWITH_LOWERCASE_RULENAME,rulesDetail.NAMING_RULESET,"
			+ "apexVariableStatement.getParentName(),rulesDetail.PRIORITY_P3,\"\","
			+ "rulesDetail.VARIABLE_NAME_SRARTWITH_LOWERCASE_DESC);";
	private static String VIOLATION_COLLECTION_FOR_VARIABLES = "vioColl.addToCollection(apexVariableStatement.getDirectoryPath(),apexVariableStatement.getParentName(),violation);";

	/**
	 * This method returns the method and variable names starting with lower
	 * case rule string
	 */
	@Override
	public String generate() {
		// Each rule comes out as its name, when, the fact pattern, the two support bindings, the
		// eval condition, then, its consequence lines and end. A blank line separates the rules,
		// and the text ends at end with no trailing newline.
		StringBuilder stringBuilder = new StringBuilder();
		// rule for method name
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

		// rule for Variable name
		stringBuilder.append(RULE_NAME_FOR_VARIABLES);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_VARIABLE_STATEMENT);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME_FOR_TRIGGER);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION_FOR_VARIABLES);
		stringBuilder.append("\n");
		stringBuilder.append(END);

		return stringBuilder.toString();
	}

	/**
	 * This template takes no configuration value, so the one-argument form ignores its argument
	 * and returns null.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}

}
