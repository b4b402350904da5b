/*
 * Produces two Drools rules in one string, both flagging debug statements. The first matches each
 * ApexExpressionStatement whose isDebugPresent() is true and records one Violation at its start
 * position. The second matches each ApexTrigger with a debug statement and records the list that
 * RuleEngineHelper.getViolationList builds from getSystemDebugStmtTrigger(). Both take the same
 * rule name, basic ruleset, description and P3 priority from the RulesDetail fact. Both add to the
 * ApexViolationCollection fact, keyed by directory path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description NoSysDebugStmtTemplateImpl implemented RuleTemplate interface
 * 
 */
public class NoSysDebugStmtTemplateImpl implements RuleTemplate {
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"Debug Statement in Expression Statement \"";
	
	/** Constant APEX_METHOD */
	private static String APEX_METHOD = "apexExpressionStatement:ApexExpressionStatement();";
	
	/** Constant METHOD_NAME */
	private static String METHOD_NAME = "eval(apexExpressionStatement.isDebugPresent())";
	
	/** Constant VIOLATION_OBJECT */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexExpressionStatement.getStartPosition(),rulesDetail.DEBUG_STATEMENT_RULENAME,rulesDetail.BASIC_RULESET,apexExpressionStatement.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.DEBUG_STATEMENT_DESC);";
	
	/** Constant VIOLATION_COLLECTION */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexExpressionStatement.getDirectoryPath(),apexExpressionStatement.getParentName(),violation);";

	/** Constant TRIGGER_RULE_NAME */
	private static String TRIGGER_RULE_NAME = "rule \"Debug Statement in Expression Statement For Triggers\"";
	
	/** Constant TRIGGER_APEX_METHOD */
	private static String TRIGGER_APEX_METHOD = "apexTrigger:ApexTrigger();";
	
	/** Constant TRIGGER_METHOD_NAME */
	private static String TRIGGER_METHOD_NAME = "eval(apexTrigger.isSystemDebugStmtPresentInTrigger())";
	
	/** Constant TRIGGER_VIOLATION_OBJECT */
	private static String TRIGGER_VIOLATION_OBJECT = "vioColl.addToCollection(apexTrigger.getDirectoryPath(),apexTrigger.getParentName(), RuleEngineHelper.getViolationList(apexTrigger.getSystemDebugStmtTrigger(), rulesDetail.DEBUG_STATEMENT_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.DEBUG_STATEMENT_DESC,rulesDetail.PRIORITY_P3,apexTrigger));";
	
	@Override
	public String generate() {
		StringBuilder emirData = new StringBuilder();
		// The two rules are appended back to back, each a full when/then/end block, and the second
		// header follows the first end on a new line. In the first block, the Violation
		// declaration has to precede the addToCollection line that reads it. The trigger block
		// needs no local variable because it passes the built list straight to addToCollection.
		emirData.append("\n").append(RULE_NAME)
				.append("\n").append("when")
				.append("\n").append(APEX_METHOD)
				.append("\n").append("rulesDetail:RulesDetail();")
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
				.append("\n").append(METHOD_NAME)
				.append("\n").append("then")
				.append("\n").append(VIOLATION_OBJECT)
				.append("\n").append(VIOLATION_COLLECTION)
				.append("\n").append("end")
				.append("\n").append(TRIGGER_RULE_NAME)
				.append("\n").append("when")
				.append("\n")
				.append(TRIGGER_APEX_METHOD)
				.append("\n").append("rulesDetail:RulesDetail();")
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
				.append("\n").append(TRIGGER_METHOD_NAME)
				.append("\n").append("then")
				.append("\n")
				.append(TRIGGER_VIOLATION_OBJECT)
				.append("\n").append("end");
				
		return emirData.toString();
	}

	@Override
	public String generate(String confiString) {
		// Ignores its argument and always returns null, so only generate() yields rule text.
		return null;
	}

}
