/*
 * Generates a rule over ApexTrigger facts that fires when isTryCatchNotExist() evaluates true. Its
 * then part creates one Violation at the trigger's start position and adds it under the trigger's
 * directory path and parent name. generate() returns the full text; generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class TriggersShudIncludeTryCatchBlocksTemplateImpl implements RuleTemplate {

	private static String RULE_NAME = "rule \"Triggers Should Include Try/Catch blocks\"";
	private static String APEXTRIGGER = "apexTrigger:ApexTrigger()";
	private static String METHOD_NAME = "eval(apexTrigger.isTryCatchNotExist())";
	/**
	 * This violation uses DESING_RULESET and PRIORITY_P4, with an empty sixth argument.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexTrigger.getStartPosition(),rulesDetail.TRIGGER_SHOULD_INCLUDE_TRYCATCH_RULENAME,rulesDetail.DESING_RULESET,apexTrigger.getParentName(),rulesDetail.PRIORITY_P4,\"\",rulesDetail.TRIGGER_SHOULD_INCLUDE_TRYCATCH_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexTrigger.getDirectoryPath(),apexTrigger.getParentName(),violation);";

	@Override
	public String generate(String confiString) {
		return null;
	}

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
		// The rulesDetail and vioColl bindings sit in the when part so that the then code below
		// can refer to rulesDetail constants and to vioColl.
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
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		stringBuilder.append("end");
		return stringBuilder.toString();
	}

}
