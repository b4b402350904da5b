/*
 * Emits a DRL rule that fires for each ApexClass fact whose isVariableOverriddenWithinClass()
 * returns true. Its consequence wraps the class's overridden-variable violations with
 * RuleEngineHelper.getViolationList, using the BASIC ruleset, P3 priority and the rule's name and
 * description from RulesDetail. It then adds the result to ApexViolationCollection under the
 * class's directory path and parent name. The no-argument generate() assembles this text.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidOverridingVariableNamesTemplateImpl implements RuleTemplate{

	/**
	 * DRL keywords that generate() places as the section markers separating the conditions from
	 * the consequence.
	 */
	private static String WHEN="when";
	private static String THEN="then";
	private static String END="end";
	private static String RULE_NAME="rule \"Avoid overriding Variable names \"";
	private static String APEX_CLASS="apexClass:ApexClass()";
	private static String METHOD_NAME="eval(apexClass.isVariableOverriddenWithinClass())";
	/**
	 * Refers to the binding names apexClass, rulesDetail and vioColl, so the patterns in the when
	 * block must keep those exact names.
	 */
	private static String VIOLATION_COLLECTION ="vioColl.addToCollection("
		+"apexClass.getDirectoryPath(),"
		+"apexClass.getParentName(),"
		+"RuleEngineHelper.getViolationList("
		+"apexClass.getVarOverridenViolationsList(),"
		+"rulesDetail.VARIABLE_OVERRIDDEN_WITHIN_CLASS_RULENAME,"
		+"rulesDetail.BASIC_RULESET," 
		+"rulesDetail.VARIABLE_OVERRIDDEN_WITHIN_CLASS_DESC,"
		+"rulesDetail.PRIORITY_P3));";

	
	
	/**
	 * @returns AvoidOverridingVariableNamesTemplateImpl DRL rule.
	 * 
	 */
	@Override
	public String generate() {
		// Fragments are appended in when, conditions, eval, then, consequence, end order, each
		// separated by a line break.
		StringBuilder stringBuilder=new StringBuilder();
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
