/*
 * Produces the text of one rule, "Use isBlank ", which matches an ApexConditionalStatement fact
 * whose checkIsBlankNotUsed() is true. Its consequence builds a priority-P2 Violation in the basic
 * ruleset and adds it to the ApexViolationCollection keyed by directory path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class UseIsBlankTemplateImpl implements RuleTemplate {

	private static String RULE_NAME= "rule \"Use isBlank \"";
	private static String APEX_CONDITIONAL = "apexContionalStmt:ApexConditionalStatement()";
	private static String METHOD_NAME = " eval(apexContionalStmt.checkIsBlankNotUsed())";
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexContionalStmt.getStartPosition(),rulesDetail.USE_ISBLANK_RULENAME,rulesDetail.BASIC_RULESET,apexContionalStmt.getParentName(),rulesDetail.PRIORITY_P2,\"\",rulesDetail.USE_ISBLANK_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexContionalStmt.getDirectoryPath(),apexContionalStmt.getParentName(),violation);";
	
	@Override
	public String generate() {
		StringBuilder sb = new StringBuilder();
		sb.append("\n");
		sb.append(RULE_NAME);
		sb.append("\n");
		sb.append("when");
		sb.append("\n");
		sb.append(APEX_CONDITIONAL);
		sb.append("\n");
		sb.append("rulesDetail:RulesDetail();");
		sb.append("\n");
		sb.append("vioColl:ApexViolationCollection();");
		sb.append("\n");
		sb.append(METHOD_NAME);
		sb.append("\n");
		sb.append("then");
		sb.append("\n");
		// The Violation declaration must be appended before VIOLATION_COLLECTION, because that
		// statement refers to the local variable violation declared here.
		sb.append(VIOLATION_OBJECT);
		sb.append("\n");
		sb.append(VIOLATION_COLLECTION);
		sb.append("\n");
		sb.append("end");
		return sb.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}
	
	
	public static void main(String[] args) {
		new UseIsBlankTemplateImpl();
	}

}
