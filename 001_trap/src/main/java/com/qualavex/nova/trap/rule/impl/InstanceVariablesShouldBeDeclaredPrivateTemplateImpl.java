/*
 * Produces the text of a single rule over ApexClass facts, at salience 5. It fires when both
 * isVariablesArePrivate() and isTestCalssVarNotExist() are true. It then adds the class's
 * getApexVarPrivareViolationsList() to the violation collection, keyed by directory path and
 * parent name. RuleEngineHelper.getViolationList first turns that list into violations under the
 * BASIC ruleset at priority P3.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class InstanceVariablesShouldBeDeclaredPrivateTemplateImpl implements RuleTemplate {
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Instance Variables should be declared Private\"";
	private static String APEX_CLASS = "apexClass:ApexClass()";
	/**
	 * Both checks must hold, and the binding apexClass used here must match the name declared in
	 * APEX_CLASS.
	 */
	private static String METHOD_NAME = "eval(apexClass.isVariablesArePrivate() && apexClass.isTestCalssVarNotExist())";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),RuleEngineHelper.getViolationList(apexClass.getApexVarPrivareViolationsList(),rulesDetail.METHOD_INSTANCE_VAR_SHUD_BE_PRIVATE_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.METHOD_INSTANCE_VAR_SHUD_BE_PRIVATE_DESC,rulesDetail.PRIORITY_P3));";
	
	
	/**
	 * Assembles the header, salience, when block, consequence and end, with one leading newline
	 * and none after end.
	 */
	@Override
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("salience 5");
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
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		stringBuilder.append(END);
		return stringBuilder.toString();
	}

	/**
	 * Returns null for any argument.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}

}
