/*
 * Emits a DRL rule over ApexUnUsedMethodObject facts that fires when isMethodUnUsed() is true. It
 * adds the object's unused-method violation list to ApexViolationCollection, together with the
 * rule name, DESING_RULESET, description and P1 priority from RulesDetail. The no-argument
 * generate() assembles the text from the static fragments.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidUnUsedMethodsTemplateImpl implements RuleTemplate {

	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Avoid un used methods\"";
	private static String APEX_UNUSED_METHOD = "apexUnUsedMethodObj:ApexUnUsedMethodObject()";
	private static String METHOD_NAME = "eval(apexUnUsedMethodObj.isMethodUnUsed())";
	/**
	 * This addToCollection call takes the violation list and rule metadata directly, with no
	 * directory path, parent name or RuleEngineHelper wrapping as the other templates use.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection("
			+ "apexUnUsedMethodObj.getUnUsedMethodsVoilationList()," 
			+ "rulesDetail.AVOID_UN_USED_METHODS_RULENAME,"
			+ "rulesDetail.DESING_RULESET," 
			+ "rulesDetail.AVOID_UN_USED_METHODS_DESC," 
			+ "rulesDetail.PRIORITY_P1);";

	/**
	 * @returns AvoidUnUsedMethodsTemplateImpl's DRL rule.
	 * 
	 */
	@Override
	public String generate() {
		// Binds apexUnUsedMethodObj, vioColl and rulesDetail, then guards with the eval line
		// before the single consequence statement.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_UNUSED_METHOD);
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

	@Override
	public String generate(String confiString) {
		return null;
	}

}
