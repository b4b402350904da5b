/*
 * Builds a rule that matches an ApexTrigger for which isTriggerNotSupportingBulkOper() evaluates
 * true. For such a trigger, the rule adds a whole list of violations, taken from the trigger, to
 * the collection. Only generate() returns text.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class TriggersShudSupportBulkOperTemplateImpl implements RuleTemplate {

	
	private static String RULE_NAME = "rule \"Triggers should support bulk operations\"";
	private static String APEXTRIGGER = "apexTrigger:ApexTrigger();";
	private static String METHOD_NAME = "eval(apexTrigger.isTriggerNotSupportingBulkOper())"; 
	/**
	 * The list comes from getTriggerNotSupportBulkOperVioLst(). RuleEngineHelper is given the
	 * rule-name constant, DESING_RULESET, the description, PRIORITY_P1 and "yes". No separate
	 * Violation variable is declared.
	 */
	private static String VIOLATION_COLLECTION = " vioColl.addToCollection(apexTrigger.getDirectoryPath(),apexTrigger.getParentName(),RuleEngineHelper.getViolationList(apexTrigger.getTriggerNotSupportBulkOperVioLst(),rulesDetail.TRIGGER_SHUD_SUPPORT_BULK_OPER_RULENAME,rulesDetail.DESING_RULESET ,rulesDetail.TRIGGER_SHUD_SUPPORT_BULK_OPER_DESC,rulesDetail.PRIORITY_P1,\"yes\"));";

	@Override
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(APEXTRIGGER);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");		
		stringBuilder.append("then");
		stringBuilder.append("\n");
		// The then part is this single collection call, so nothing needs to precede it.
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
