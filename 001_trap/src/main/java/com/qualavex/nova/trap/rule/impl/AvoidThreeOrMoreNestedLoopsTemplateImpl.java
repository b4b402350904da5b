/*
 * Generates a DRL rule that passes a depth threshold to isNestedLoopExits on each ApexLoop fact.
 * When that returns true, the rule creates one Violation at the loop's start position, with P1
 * priority and the DESING_RULESET ruleset, and adds it to ApexViolationCollection. Only
 * generate(String) produces the text. It rewrites the static METHOD_NAME from the supplied depth,
 * or from NESTED_LOOP_DEPTH when given null, so the latest threshold remains in that shared field.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidThreeOrMoreNestedLoopsTemplateImpl implements RuleTemplate {

	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Avoid three or more nested loops\"";
	private static String APEX_LOOP = "apexLoop:ApexLoop()";
	/**
	 * Default threshold used on null input; it is a string because it is placed inside quotes in
	 * the eval.
	 */
	private static String NESTED_LOOP_DEPTH = "3";
	/**
	 * Overwritten by every generate(String) call, so this initial value only matters before the
	 * first call.
	 */
	private static String METHOD_NAME = "eval(apexLoop.isNestedLoopExits(\"" + NESTED_LOOP_DEPTH + "\"))";
	/**
	 * Declares the local violation that VIOLATION_COLLECTION uses, so the two must be appended in
	 * this order.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation("
			+ "apexLoop.getStartPosition()," 
			+ "rulesDetail.AVOID_NESTED_LOOPS_RULENAME," 
			+ "rulesDetail.DESING_RULESET,"
			+ "apexLoop.getParentName()," 
			+ "rulesDetail.PRIORITY_P1," 
			+ "\"\"," 
			+ "rulesDetail.AVOID_NESTED_LOOPS_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection("
			+ "apexLoop.getDirectoryPath()," 
			+ "apexLoop.getParentName()," 
			+ "violation);";

	/**
	 * @returns AvoidThreeOrMoreNestedLoopsTemplateImpl DRL rule.
	 * 
	 */
	@Override
	public String generate(String configValue) {
		// Example: generate(null) produces eval(apexLoop.isNestedLoopExits("3")), and
		// generate("4") produces the same call with "4".
		if (configValue == null) {
			METHOD_NAME = "eval(apexLoop.isNestedLoopExits(\"" + NESTED_LOOP_DEPTH + "\"))";
		} else {
			METHOD_NAME = "eval(apexLoop.isNestedLoopExits(\"" + configValue + "\"))";
		}
		// The then block gets two statements, the Violation construction and the collection add,
		// each on its own line.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_LOOP);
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

	@Override
	public String generate() {
		return null;
	}

}
