/*
 * Returns two rules in one string, joined by a blank line. The first matches ApexIfStatement facts
 * and the second matches ApexLoop facts, and each fires when its fact's isCurlyBraceNotExist()
 * evaluates true. The if rule adds a violation list obtained through RuleEngineHelper. The loop
 * rule builds a single Violation per match. generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class UseCurlyBracesTemplateImpl implements RuleTemplate{

	
	private static String WHEN = "when";
	private static String THEN = "then";
	private static  String END = "end";
	private static String RULE_NAME = "rule \"Avoid using if and loop statements without curly braces \"";		
	private static String APEX_IF_STATEMENT = "apexIfStatement:ApexIfStatement()";	
	private static String METHOD_NAME = "eval(apexIfStatement.isCurlyBraceNotExist())";			
	/**
	 * For if statements, the violations come from getCurlyBraceMissingStmtList(). RuleEngineHelper
	 * is given the shared rule name and description, BASIC_RULESET and PRIORITY_P3.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexIfStatement.getDirectoryPath(),apexIfStatement.getParentName(),RuleEngineHelper.getViolationList(apexIfStatement.getCurlyBraceMissingStmtList(),rulesDetail.AVOID_IFLOOP_WITHOUT_CURLY_BRACE_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.AVOID_IFLOOP_WITHOUT_CURLY_BRACE_DESC,rulesDetail.PRIORITY_P3));";
	////////for Loop condition		
		private static String RULE_NAME_FOR_LOOP = "rule \"Avoid using if and loop statements without curly braces  \"";
		private static String APEX_LOOP_STATEMENT="apexLoopStatement:ApexLoop();";
		private static String METHOD_NAME_FOR_LOOP ="eval(apexLoopStatement.isCurlyBraceNotExist())";
		/**
		 * The loop rule reports under the same rule-name, ruleset, priority and description
		 * constants as the if rule, but as one Violation at the loop's start position.
		 */
		private static String VIOLATION_OBJECT_FOR_LOOP = "Violation violation = new Violation( apexLoopStatement.getStartPosition(),rulesDetail.AVOID_IFLOOP_WITHOUT_CURLY_BRACE_RULENAME,rulesDetail.BASIC_RULESET,apexLoopStatement.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.AVOID_IFLOOP_WITHOUT_CURLY_BRACE_DESC);";	
		private static String VIOLATION_COLLECTION_FOR_LOOP = "vioColl.addToCollection(apexLoopStatement.getDirectoryPath(),apexLoopStatement.getParentName(),violation);";
		
	
	@Override
	public String generate() {		
	StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_IF_STATEMENT);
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
		// After the first "end", two newlines follow, leaving a blank line before the second rule
		// header.
		stringBuilder.append(END);
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		// RULE_NAME_FOR_LOOP differs from RULE_NAME only by one extra trailing space inside the
		// quotes. Without that space, the two rules in this single text would carry the same name.
		stringBuilder.append(RULE_NAME_FOR_LOOP);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_LOOP_STATEMENT);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		// This eval refers to apexLoopStatement, so it must follow APEX_LOOP_STATEMENT within the
		// second rule's when section.
		stringBuilder.append(METHOD_NAME_FOR_LOOP);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT_FOR_LOOP);	
		stringBuilder.append("\n");
		// The then part of the loop rule has two lines, with VIOLATION_OBJECT_FOR_LOOP first
		// because this call passes the violation variable it declares.
		stringBuilder.append(VIOLATION_COLLECTION_FOR_LOOP);
		stringBuilder.append("\n");
		stringBuilder.append(END);
			return stringBuilder.toString(); 			
	}
	@Override
	public String generate(String confiString) {
		return null;
	}
}
