/*
 * Builds a DRL rule that fires for ApexTrigger facts where isSOQLDMLStatementsInTrigger() is true.
 * It converts the trigger's SOQL/DML violations with RuleEngineHelper.getViolationList, passing
 * the rule name, DESING_RULESET, description and P2 priority from RulesDetail. The result is added
 * to ApexViolationCollection under the trigger's directory path and parent name. The layout
 * matches the constructor rule, but uses the trigger fact type and its getters.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidSoqlDmlInsideTriggerTemplateImpl implements RuleTemplate {
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"Avoid SOQL/DML in Trigger \"";
	private static String APEX_TRIGGER = "apexTrigger:ApexTrigger()";
	private static String METHOD_NAME = "eval(apexTrigger.isSOQLDMLStatementsInTrigger())";
	/**
	 * Arguments to getViolationList run list, rule name, ruleset, description, priority; keep that
	 * order aligned with the other templates that call the same helper.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection("
			+ "apexTrigger.getDirectoryPath()," 
			+ "apexTrigger.getParentName(),"
			+ "RuleEngineHelper.getViolationList("
			+ "apexTrigger.getNoSQLDMLInTriggerViolationsList(),"
			+ "rulesDetail.AVOID_SOQL_DML_INSIDE_TRIGGER_RULENAME,"
			+ "rulesDetail.DESING_RULESET," 
			+ "rulesDetail.AVOID_SOQL_DML_INSIDE_TRIGGER_DESC,"
			+ "rulesDetail.PRIORITY_P2));";

	/**
	 * @returns AvoidSoqlDmlInsideTriggerTemplateImpl's DRL rule.
	 * 
	 */
	@Override
	public String generate() {
		// Builds the rule header, the when block binding apexTrigger, vioColl and rulesDetail, the
		// eval guard, then the consequence and end, separated by line breaks.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_TRIGGER);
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
