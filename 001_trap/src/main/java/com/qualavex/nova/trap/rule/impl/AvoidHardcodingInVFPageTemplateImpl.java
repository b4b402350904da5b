/*
 * Produces one Drools rule over VFPageProcess facts. When isHardCodingUsedInVFPage() holds, the
 * consequence turns the page's list of hard-coded values into violations and adds them to the
 * collection in one call. generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * Avoid Hardcoding In VFPage Rule
 * 
 * 
 *         This class will generate the drool code snippet for Avoid Hardcoding
 *         In VFPage Rule.
 *
 */
public class AvoidHardcodingInVFPageTemplateImpl implements RuleTemplate {
	private static String RULE_NAME = "rule \"Avoid Hardcoding in VF Page\"";
	private static String VF_PAGE_PROCESS = "vfpageProcesser:VFPageProcess();";
	private static String METHOD_NAME = "eval(vfpageProcesser.isHardCodingUsedInVFPage())";
	/**
	 * No single Violation is built here, unlike the statement rules.
	 * RuleEngineHelper.getVFViolationList builds them from getVFPageHasHardCodedValsList with the
	 * VF page rule name, the BASIC ruleset and priority P1, and the one-argument addToCollection
	 * receives the result.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(RuleEngineHelper.getVFViolationList("
			+ "vfpageProcesser.getVFPageHasHardCodedValsList(),rulesDetail.VF_PAGE_AVOID_HARDCODING_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.PRIORITY_P1,rulesDetail.VF_PAGE_AVOID_HARDCODING_DESC));";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate()
	 */
	@Override
	public String generate() {
		// The output starts with a newline and ends at end with none after it.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(VF_PAGE_PROCESS);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION);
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
		return null;
	}
}
