/*
 * Builds the text of one Drools rule that matches each ApexLoop fact whose isSOQLInLoop() check is
 * true. When it fires, the rule creates one Violation at the loop's start position and records it
 * in the ApexViolationCollection fact. The static constants hold the fixed lines, and generate()
 * joins them in when/then/end order.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description NoSOQLInLoopTemplateImpl implemented RuleTemplate interface
 * 
 */
public class NoSOQLInLoopTemplateImpl implements RuleTemplate {
	
	/** Constant WHEN */
	private static String WHEN = "when";
	
	/** Constant THEN */
	private static String THEN = "then";
	
	/** Constant END */
	private static String END = "end";
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"NoSOQL in Loop\"";
	
	/** Constant APEX_LOOP */
	private static String APEX_LOOP = "apexLoop:ApexLoop()";
	
	/** Constant METHOD_NAME */
	private static String METHOD_NAME = "eval(apexLoop.isSOQLInLoop() )";
	
	/** Constant VIOLATION_OBJECT */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexLoop.getStartPosition(),rulesDetail.NOLOOP_IN_SQL_RULENAME,rulesDetail.USE_DATABASE_METHOD_RULESET,apexLoop.getParentName(),rulesDetail.PRIORITY_P1,'yes',rulesDetail.NOLOOP_IN_SQL_DESC);";
	
	/** Constant VIOLATION_COLLECTION */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexLoop.getDirectoryPath(),apexLoop.getParentName(),violation);";

	@Override
	public String generate() {
		StringBuilder emirData = new StringBuilder();
		// Each piece is preceded by a newline, so the result starts with a newline and ends with
		// end without a trailing newline. The Violation line must come before the addToCollection
		// line, because that line reads the local violation variable declared in it.
		emirData.append("\n").append(RULE_NAME)
				.append("\n").append(WHEN)
				.append("\n").append(APEX_LOOP)
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
				.append("\n")
				.append("rulesDetail:RulesDetail();")
				.append("\n").append(METHOD_NAME)
				.append("\n").append(THEN)
				.append("\n").append(VIOLATION_OBJECT)
				.append("\n").append(VIOLATION_COLLECTION)
				.append("\n").append(END);
		return emirData.toString();
	}

	@Override
	public String generate(String confiString) {
		// Ignores its argument and always returns null, so only generate() yields rule text.
		return null;
	}



}
