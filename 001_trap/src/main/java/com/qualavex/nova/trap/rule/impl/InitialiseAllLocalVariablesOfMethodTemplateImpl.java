/*
 * Produces the text of two rules that report uninitialised local variables, one over ApexMethod
 * facts and one over ApexTrigger facts, built from the fixed string constants below. Each rule
 * binds its fact, an ApexViolationCollection and a RulesDetail, and fires when
 * isVariableNotInitialzed() is true. It then adds a whole list of violations at once:
 * RuleEngineHelper.getViolationList turns the fact's getVarUnInitlisedViolationsList() into
 * violations under the BASIC ruleset at priority P3.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class InitialiseAllLocalVariablesOfMethodTemplateImpl implements RuleTemplate {
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME_FOR_METHOD = "rule \"Initialise all local variables of a method\"";
	/**
	 * The binding name apexMathod declared here must match its uses in METHOD_NAME and
	 * VIOLATION_COLLECTION, since the rule text refers to it by that exact spelling.
	 */
	private static String APEX_METHOD = "apexMathod:ApexMethod()";
	private static String METHOD_NAME =  "eval(apexMathod.isVariableNotInitialzed())";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMathod.getDirectoryPath(),apexMathod.getParentName(),RuleEngineHelper.getViolationList(apexMathod.getVarUnInitlisedViolationsList(),rulesDetail.INITIALISE_LOCAL_VAR_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.INITIALISE_LOCAL_VAR_DESC,rulesDetail.PRIORITY_P3));";
	private static String RULE_NAME_FOR_TRIGGER = "rule \"Initialise all local variables of a Trigger\"";
	private static String APEX_TRIGGER = "apexTrigger:ApexTrigger()";
	private static String METHOD_NAME_FOR_TRIGGER =  "eval(apexTrigger.isVariableNotInitialzed())";
	/**
	 * The trigger rule differs from the method rule only in its fact type and in using
	 * INITIALISE_TRIGGER_LOCAL_VAR_DESC as the description.
	 */
	private static String VIOLATION_COLLECTION_FOR_TRIGGER = "vioColl.addToCollection(apexTrigger.getDirectoryPath(),apexTrigger.getParentName(),RuleEngineHelper.getViolationList(apexTrigger.getVarUnInitlisedViolationsList(),rulesDetail.INITIALISE_LOCAL_VAR_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.INITIALISE_TRIGGER_LOCAL_VAR_DESC,rulesDetail.PRIORITY_P3));";
	
	/**
	 * Joins the method rule and then the trigger rule, neither with a salience line. A blank line
	 * separates them, and the text ends on the final end with no trailing newline.
	 */
	@Override
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME_FOR_METHOD);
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
		return stringBuilder.toString();
	}

	/**
	 * Returns null whatever string is passed.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}

}
