/*
 * Produces two DRL rules in one string: the first flags ApexMethod facts whose isMethodVarUnused()
 * is true, the second flags ApexTrigger facts whose isTriggerVarUnused() is true. Each consequence
 * wraps the fact's unused-variable violation list with RuleEngineHelper.getViolationList, using
 * BASIC_RULESET, P2 priority and its own rule name and description from RulesDetail. It then adds
 * the result to ApexViolationCollection under that fact's directory path and parent name. The
 * no-argument generate() writes the method rule first and the trigger rule second.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidUnusedMethodsVariablesTemplateImpl implements RuleTemplate {
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	/**
	 * Fragments for the method rule, which binds the ApexMethod fact as apexMethod.
	 */
	private static String RULE_NAME = "rule \"Avoid unused methods variables\"";
	private static String APEX_METHOD = "apexMethod:ApexMethod()";
	private static String METHOD_NAME = "eval(apexMethod.isMethodVarUnused())";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection("
			+ "apexMethod.getDirectoryPath()," 
			+ "apexMethod.getParentName()," 
			+ "RuleEngineHelper.getViolationList(" 
			+ "apexMethod.getVarUnUsedViolationsList()," 
			+ "rulesDetail.AVOID_UN_USED_METHOD_VAR_RULENAME," 
			+ "rulesDetail.BASIC_RULESET," 
			+ "rulesDetail.AVOID_UN_USED_METHOD_VAR_DESC,"+ "rulesDetail.PRIORITY_P2));";
	/**
	 * Fragments for the trigger rule, mirroring the method ones with the trigger fact, check and
	 * violation getter, and its own rule name.
	 */
	private static String RULE_NAME_FOR_TRIGGER = "rule \"Avoid unused Trigger variables\"";
	private static String APEX_TRIGGER = "apexTrigger:ApexTrigger()";
	private static String METHOD_NAME_FOR_TRIGGER = "eval(apexTrigger.isTriggerVarUnused())";
	private static String VIOLATION_COLLECTION_FOR_TRIGGER = "vioColl.addToCollection("
			+ "apexTrigger.getDirectoryPath()," 
			+ "apexTrigger.getParentName()," 
			+ "RuleEngineHelper.getViolationList("
			+ "apexTrigger.getVarUnUsedViolationsList(),"
			+ "rulesDetail.AVOID_UN_USED_TRIGGER_VAR_RULENAME," 
			+ "rulesDetail.BASIC_RULESET,"
			+ "rulesDetail.AVOID_UN_USED_TRIGGER_VAR_DESC," 
			+ "rulesDetail.PRIORITY_P2));";

	/**
	 * Both rules reuse the same WHEN, THEN and END keywords and the same vioColl and rulesDetail
	 * binding names, binding them again in each rule's own when block.
	 */
	@Override
	/**
	 * @returns AvoidUnusedMethodsVariablesTemplateImpl 's DRL rules, one for
	 * methods and one for triggers.
	 * 
	 */
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD);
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

		// The first end closes the method rule, and two line breaks leave a blank line before the
		// trigger rule header.
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME_FOR_TRIGGER);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_TRIGGER);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME_FOR_TRIGGER);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION_FOR_TRIGGER);
		stringBuilder.append("\n");
		stringBuilder.append(END);

		// Result shape: a leading line break, the method rule through its end, a blank line, then
		// the trigger rule through its end, with no trailing line break.
		return stringBuilder.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}

}
