/*
 * Generates a DRL rule that matches ApexMethod facts where isReassignParameter() returns true. It
 * then adds the method's violation list, passed through RuleEngineHelper.getViolationList, to the
 * ApexViolationCollection keyed by the method's directory path and parent name. The no-argument
 * generate() builds the text from the static fragments.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidReassigningParametersTemplateImpl implements RuleTemplate{

	private static String WHEN="when";
	private static String THEN="then";
	private static String END="end";
	private static String RULE_NAME="rule \"Avoid Reassigning Parameters\"";
	private static String APEX_METHOD="apexMethod:ApexMethod();";
	private static String METHOD_NAME="eval(apexMethod.isReassignParameter())";
	/**
	 * Here getViolationList receives only the method's own list, with no rule name, ruleset,
	 * description or priority arguments as in the other templates.
	 */
	private static String VIOLATION_COLLECTION ="vioColl.addToCollection("
		+"apexMethod.getDirectoryPath(),"
		+"apexMethod.getParentName(),"
		+"RuleEngineHelper.getViolationList("
		+"apexMethod.getApexViolationsList()));";
    
	

	/**
	 * @returns AvoidReassigningParametersTemplateImpl DRL rule.
	 * 
	 */
	@Override
	public String generate() {
		// The when block binds apexMethod, rulesDetail and vioColl before the eval line, and the
		// single consequence statement follows then.
		StringBuilder stringBuilder=new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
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
