/*
 * Produces one Drools rule over ApexMethod facts that fires when isMethodHavingUserInSysRunAs() is
 * true. Its consequence adds the violations RuleEngineHelper builds for that method to the
 * collection, under the method's directory path and parent name. generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * AvoidInsertingUserIfUsedOnlyForSystemRunAsTemplateImpl
 * 
 * 
 *         This class will generate the drool code snippet for Avoid inserting
 *         the user if it is used only for System.runAs()
 *
 */
public class AvoidInsertingUserIfUsedOnlyForSystemRunAsTemplateImpl implements RuleTemplate {
	private static String RULE_NAME = "rule \"Avoid inserting the user if it is used only for System.runAs()\"";
	private static String APEX_METHOD = "apexMethod:ApexMethod();";
	private static String METHOD_NAME = "eval(apexMethod.isMethodHavingUserInSysRunAs())";
	/**
	 * Line numbers come from getSysRunAsDBvoilationLineNumber, and the method fact itself is also
	 * passed. In this call the description comes before the priority (P2), the reverse of the
	 * Violation constructor order used in the other templates.
	 */
	private static String VIOLATION_OBJECT = "vioColl.addToCollection(apexMethod.getDirectoryPath(),"
			+ "apexMethod.getParentName(),RuleEngineHelper.getViolationList(apexMethod.getSysRunAsDBvoilationLineNumber(),rulesDetail.AVOID_INSERTING_USER_IN_SYSRUNAS_RULENAME,"
			+ "rulesDetail.BASIC_RULESET,rulesDetail.AVOID_INSERTING_USER_IN_SYSRUNAS_DESC,rulesDetail.PRIORITY_P2,apexMethod));";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate()
	 */
	@Override
	public String generate() {
		// A leading newline comes first, then each field followed by a newline; no newline follows
		// end.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD);
		stringBuilder.append("\n");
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
		stringBuilder.append("end");
		return stringBuilder.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate(java.lang.String
	 * )
	 */
	@Override
	public String generate(String confiString) {
		// Returns null; the configured value is ignored.
		return null;
	}
}
