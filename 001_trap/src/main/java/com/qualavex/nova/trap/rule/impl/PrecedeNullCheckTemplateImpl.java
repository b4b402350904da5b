/*
 * Builds one Drools rule that matches each ApexConditionalStatement fact whose
 * isPrecedeNullCheck() is true. When it fires, it creates one Violation at the statement's start
 * position with the precede-null-check rule name, ruleset, description and P1 priority. It then
 * adds that Violation to the ApexViolationCollection keyed by directory path and parent name.
 * generate() joins the fixed constants in when/then/end order.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description PrecedeNullCheckTemplateImpl implemented RuleTemplate interface
 * 
 */
public class PrecedeNullCheckTemplateImpl implements RuleTemplate {
	
	/** Constant WHEN */
	private static String WHEN = "when";

	/** Constant THEN */
	private static String THEN = "then";
	
	/** Constant END */
	private static String END = "end";
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"Precede Null Check\"";
	
	/** Constant APEX_CONDITIONAL_STATEMENT */
	private static String APEX_CONDITIONAL_STATEMENT = "apexContionalStmt:ApexConditionalStatement()";
	
	/** Constant METHOD_NAME */
	private static String METHOD_NAME = "eval(apexContionalStmt.isPrecedeNullCheck())";
	
	/** Constant VIOLATION_OBJECT */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexContionalStmt.getStartPosition(),rulesDetail.PRECEDE_NULL_CHECK_RULENAME,rulesDetail.PRECEDE_NULL_CHECK_RULESET,apexContionalStmt.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.PRECEDE_NULL_CHECK_DESC);";
	
	/** Constant VIOLATION_COLLECTION */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexContionalStmt.getDirectoryPath(),apexContionalStmt.getParentName(),violation);";


	@Override
	public String generate() {
		StringBuilder emirData = new StringBuilder();
		// From the condition onward, the newline is appended after each piece instead of before
		// it, which gives the same line layout with no trailing newline after end. The Violation
		// declaration must stay ahead of the addToCollection line that reads it.
		emirData.append("\n").append(RULE_NAME)
				.append("\n").append(WHEN)
				.append("\n")
				.append(APEX_CONDITIONAL_STATEMENT)
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
				.append("\n").append("rulesDetail:RulesDetail();")
				.append("\n")
				.append(METHOD_NAME).append("\n")
				.append(THEN).append("\n")
				.append(VIOLATION_OBJECT).append("\n")
				.append(VIOLATION_COLLECTION).append("\n")
				.append(END);
		return emirData.toString();
	}

	@Override
	public String generate(String confiString) {
		// Always returns null, ignoring its argument.
		return null;
	}


}
