/*
 * Assembles the text of the "Use proper test class signature " rule, which matches ApexClass facts
 * for which isTestClassSignCorrect() returns true. It then records a priority-P1 Violation under
 * the DESING_RULESET constant and adds it to the ApexViolationCollection by the class's directory
 * path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class UseProperTestClassSignatureTemplateImpl implements RuleTemplate {
	
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Use proper test class signature \"";
	private static String APEX_CLASS = "apexClass:ApexClass()";
	private static String METHOD_NAME = "eval(apexClass.isTestClassSignCorrect())";
	/**
	 * Position and parent name come from the matched apexClass; the sixth argument in the
	 * generated code is an empty string literal.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexClass.getStartPosition(),rulesDetail.TEST_CLS_SIGN_RULENAME,rulesDetail.DESING_RULESET,apexClass.getParentName(),rulesDetail.PRIORITY_P1,\"\",rulesDetail.TEST_CLS_SIGN_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),violation);";
	
	
	@Override
	public String generate() {

		// Fragments are joined with newlines, starting with one, so the result reads "\nrule
		// ...\nwhen\napexClass:ApexClass()\n...\nend".
		StringBuilder stringBuilder = new StringBuilder();
		
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_CLASS);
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
	public String generate(String confiString) {
		return null;
	}

}
