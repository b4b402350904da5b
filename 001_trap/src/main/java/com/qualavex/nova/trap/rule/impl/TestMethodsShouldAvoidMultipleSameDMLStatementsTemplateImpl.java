/*
 * Emits a rule that matches an ApexMethod for which isTestMethodHasSameDMLStmts() evaluates true
 * and records one Violation per match in the collection. The text comes from the static fragments
 * joined by newlines in generate(). The configurable overload returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class TestMethodsShouldAvoidMultipleSameDMLStatementsTemplateImpl implements
		RuleTemplate {

	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Test Methods Should Avoid Multiple Same DML Statements\"";
	private static String APEX_METHOD_STATEMENT = "apexMethod:ApexMethod();";
	private static String METHOD_NAME = "eval(apexMethod.isTestMethodHasSameDMLStmts())";
	/**
	 * Unlike the empty string used by several sibling templates, the sixth argument here is "yes".
	 * The ruleset is USE_DATABASE_METHOD_RULESET and the priority is PRIORITY_P2.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexMethod.getStartPosition(),rulesDetail.AVOID_MULTIPLE_DML_STMT_IN_TEST_METHODS_RULENAME,rulesDetail.USE_DATABASE_METHOD_RULESET,apexMethod.getParentName(),rulesDetail.PRIORITY_P2,\"yes\",rulesDetail.AVOID_MULTIPLE_DML_STMT_IN_TEST_METHODS_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);";

	/**
	 * The output begins "\nrule \"Test Methods Should Avoid Multiple Same DML
	 * Statements\"\nwhen\napexMethod:ApexMethod();\nrulesDetail:RulesDetail();" and ends with
	 * "\nend". The then section declares violation before the line that uses it.
	 */
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD_STATEMENT);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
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

	public String generate(String confiString) {
		return null;
	}

}
