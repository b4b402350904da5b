/*
 * Produces the rule text that matches an ApexMethod for which isTestMethodHasSysRunAs() evaluates
 * true. Its then part builds one Violation at the method's start position and files it under the
 * method's directory path and parent name. Only generate() yields text; generate(String) returns
 * null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class TestMetShudUseSysRunAsTemplateImpl implements RuleTemplate{
	private static String RULE_NAME = "rule \"Test Methods should Use System.RunAs()\"";
	private static String APEX_METHOD = "apexMethod:ApexMethod()";
		private static String METHOD_NAME = "eval(apexMethod.isTestMethodHasSysRunAs())";
	/**
	 * The Violation constructor receives, in order: the start position, the rule-name constant,
	 * BASIC_RULESET, the parent name, PRIORITY_P2, an empty string and the description.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexMethod.getStartPosition(),rulesDetail.TEST_METHOD_SHOULD_INCLUDE_SYSTEMRUNAS_RULENAME,rulesDetail.BASIC_RULESET,apexMethod.getParentName(),rulesDetail.PRIORITY_P2,\"\",rulesDetail.TEST_METHOD_SHOULD_INCLUDE_SYSTEMRUNAS_DESC);";	
	    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);";
	
		@Override
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT);
		stringBuilder.append("\n");
		// This line must stay after VIOLATION_OBJECT, because it passes on the local variable
		// violation that VIOLATION_OBJECT declares.
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		stringBuilder.append("end");
		return stringBuilder.toString();
	}
	@Override
	public String generate(String confiString) {
		return null;
	}
	
}
