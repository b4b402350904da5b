/*
 * Creates rule text that matches an ApexClass for which isApexPropertyNotUsed() evaluates true. It
 * adds the class's list of property violations to the collection, keyed by directory path and
 * parent name. generate(String) ignores its argument and returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * <p>
 * Implementation of Rule:use properties
 * Template for generating the rule.
 * </p>
 * 
 *******************************************************************************/
public class UseApexPropertiesTemplateImpl implements RuleTemplate {
	private static String RULE_NAME = "rule \"Use Apex Properties\"";
	private static String APEXCLASS = "apexClass:ApexClass()";
	private static String METHOD_NAME = "eval(apexClass.isApexPropertyNotUsed())";
	/**
	 * Here RuleEngineHelper.getViolationList gets five arguments: the list from
	 * getApexPropertyNotExistVioList(), the rule name, OPTIMIZATION_RULESET, the description and
	 * PRIORITY_P2. That is one fewer than the six used by the trigger bulk-operation and test-data
	 * templates.
	 */
	private static String VIOLATION_COLLECTION="vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),RuleEngineHelper.getViolationList(apexClass.getApexPropertyNotExistVioList(),rulesDetail.APEX_PROPERTY_NOT_USED_RULENAME,rulesDetail.OPTIMIZATION_RULESET,rulesDetail.APEX_PROPERTY_NOT_USED_DESC,rulesDetail.PRIORITY_P2));";
	
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(APEXCLASS);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		// Output trace: "\nrule \"Use Apex
		// Properties\"\nwhen\napexClass:ApexClass()\nvioColl:ApexViolationCollection();\nrulesDetail:RulesDetail();\neval(...)\nthen\n"
		// followed by this call and "\nend".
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
