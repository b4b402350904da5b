/*
 * Builds, as one string, the text of a single rule named "Use Database Method" in when/then/end
 * form; nothing is evaluated here. The condition block binds an ApexDatabaseExecuteStatement fact,
 * a RulesDetail and an ApexViolationCollection, then guards on isDatabaseKeywordNotUsed(). The
 * consequence creates a Violation from the statement's position and parent name plus RulesDetail
 * constants for rule name, ruleset, priority P3 and description. It then files that Violation in
 * the collection under the statement's directory path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class UseDatabaseMethodTemplateImpl implements RuleTemplate {

	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Use Database Method\"";
	private static String APEX_DATABASE_EXECUTE_STATEMENT = "apexDatabaseExecuteStatement:ApexDatabaseExecuteStatement();";
	private static String METHOD_NAME = "eval(apexDatabaseExecuteStatement.isDatabaseKeywordNotUsed())";
	/**
	 * The sixth argument is a pair of escaped double quotes, so the generated code passes an empty
	 * string literal there.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation( " +
			"apexDatabaseExecuteStatement.getStartPosition()," +
			"rulesDetail.USEDATABASEMETHOD," +
			"rulesDetail.USE_DATABASE_METHOD_RULESET," +
			" apexDatabaseExecuteStatement.getParentName()," +
			"rulesDetail.PRIORITY_P3," +
			"\"\"," +
			"rulesDetail.USE_DATABASE_METHOD_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexDatabaseExecuteStatement.getDirectoryPath(),apexDatabaseExecuteStatement.getParentName(),violation);";
	

	@Override
	public String generate() {

		// Every fragment is followed by a newline so each binding, guard and statement sits on its
		// own line; the result starts with a newline and ends with "end" with nothing after it.
		StringBuilder stringBuilder = new StringBuilder();
		
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_DATABASE_EXECUTE_STATEMENT);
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

	@Override
	public String generate(String confiString) {
		return null;
	}

}
