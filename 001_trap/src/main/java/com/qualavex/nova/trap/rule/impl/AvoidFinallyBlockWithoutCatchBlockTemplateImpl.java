/*
 * Produces the Drools source for one rule that flags try statements whose
 * isFinallyExistsWithoutCatch() check is true. generate() joins fixed string fields, one per rule
 * line, into rule/when/then/end text; generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * AvoidFinallyBlockWithoutCatchBlockTemplateImpl
 * 
 * 
 *         This class will generate the drool code snippet for Avoid Finally
 *         block without Catch block Rule.
 * 
 *
 */
public class AvoidFinallyBlockWithoutCatchBlockTemplateImpl implements RuleTemplate {
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Avoid Finally block without Catch block\"";
	/**
	 * Each pattern binds a fact to a variable name that the eval, violation and collection strings
	 * below refer to, so renaming apexTryStatement means changing all four strings.
	 */
	private static String APEX_TRY_STATEMENT = "apexTryStatement:ApexTryStatement()";
	private static String METHOD_NAME = "eval(apexTryStatement.isFinallyExistsWithoutCatch())";
	/**
	 * The violation is positioned by getFinallyStmtStatrtPos rather than getStartPosition, and
	 * carries priority P1.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexTryStatement.getFinallyStmtStatrtPos(),"
			+ "rulesDetail.AVOID_FINALLY_WITHOUT_CATCH_RULENAME,rulesDetail.DESING_RULESET,"
			+ "apexTryStatement.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.AVOID_FINALLY_WITHOUT_CATCH_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexTryStatement.getDirectoryPath(),"
			+ "apexTryStatement.getParentName(),violation);";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate()
	 */
	@Override
	public String generate() {
		// The leading newline keeps this rule header off the end of any text the output is
		// appended to; no newline follows end.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_TRY_STATEMENT);
		stringBuilder.append("\n");
		// Under Drools the rule activates only when ApexViolationCollection and RulesDetail facts
		// are in working memory along with a try statement.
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate(java.lang.String
	 * )
	 */
	@Override
	public String generate(String confiString) {
		// Returns null; the configured value is ignored.
		return null;
	}
}
