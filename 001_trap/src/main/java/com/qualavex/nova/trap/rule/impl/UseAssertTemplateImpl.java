/*
 * Generates a rule that matches an ApexMethod for which isAssertNotUsedInTestClass() evaluates
 * true. For each match, it records one Violation at the method's start position in the collection.
 * generate() joins the when/then fragments line by line; generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * Class to generate Use Assert rule
 * 
 */
public class UseAssertTemplateImpl  implements RuleTemplate {
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Use Assert\"";
	private static String APEX_METHOD = "apexMethod:ApexMethod();";
	private static String METHOD_NAME = "eval(apexMethod.isAssertNotUsedInTestClass())";
	/**
	 * This violation uses its own USEASSERT_RULESET rather than a shared ruleset constant, with
	 * PRIORITY_P4 and an empty sixth argument.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation( apexMethod.getStartPosition(),rulesDetail.USEASSERT_RULENAME,rulesDetail.USEASSERT_RULESET, apexMethod.getParentName(),rulesDetail.PRIORITY_P4,\"\",rulesDetail.USEASSERT_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);";
	
	@Override
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD);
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
		// This line comes after VIOLATION_OBJECT because it passes the violation variable that
		// VIOLATION_OBJECT declares. Swapping the two lines would leave violation undefined in the
		// then code.
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		stringBuilder.append(END);
		return stringBuilder.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}


}
