/*
 * Emits two rules in one string, both using the same limit rule-name, ruleset, priority P2 and
 * description constants. The first matches ApexDatabaseQueryStatement facts whose
 * isLimitKeywordNotUsed() holds, and the second applies the same test to ApexConditionalStatement
 * facts. Each consequence builds a Violation from the matched statement's position and parent
 * name. It then adds that Violation to the ApexViolationCollection under that statement's
 * directory path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class UseLimitKeywordTemplateImpl implements RuleTemplate{

	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Use Limit Keyword\"";
	private static String APEX_DATABASE_QUERY_STATEMENT = "apexDatabaseQueryStmt:ApexDatabaseQueryStatement();";
	private static String METHOD_NAME = "eval(apexDatabaseQueryStmt.isLimitKeywordNotUsed() )";
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexDatabaseQueryStmt.getStartPosition(),rulesDetail.USE_LIMIT_API_RULENAME,rulesDetail.USE_DATABASE_METHOD_RULESET,apexDatabaseQueryStmt.getParentName(),rulesDetail.PRIORITY_P2,'yes',rulesDetail.USE_LIMIT_API_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexDatabaseQueryStmt.getDirectoryPath(),apexDatabaseQueryStmt.getParentName(),violation);";
	
	@Override
	public String generate() {
	
		// The first rule is assembled from the static fields, while the second is written inline
		// below, so changing a constant affects only the first rule.
		StringBuilder stringBuilder = new StringBuilder();
		
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_DATABASE_QUERY_STATEMENT);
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
		// Two newlines after the first "end" put a blank line between the two rules in the
		// returned text.
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Use Limit Keyword in condition query statement\" ");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append("apexConditionalStmt:ApexConditionalStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		// Each consequence declares its own local violation, so the same variable name appears in
		// both rules, each bound to its own matched statement.
		stringBuilder.append("eval(apexConditionalStmt.isLimitKeywordNotUsed() )");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(" Violation violation = new Violation(apexConditionalStmt.getStartPosition(),rulesDetail.USE_LIMIT_API_RULENAME,rulesDetail.USE_DATABASE_METHOD_RULESET,apexConditionalStmt.getParentName(),rulesDetail.PRIORITY_P2,\"yes\",rulesDetail.USE_LIMIT_API_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexConditionalStmt.getDirectoryPath(),apexConditionalStmt.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append(END);
		
		return stringBuilder.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}

}
