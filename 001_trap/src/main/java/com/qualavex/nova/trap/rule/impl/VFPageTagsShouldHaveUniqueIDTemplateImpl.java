/*
 * Builds the text of the "VF Page tags should have unique ID" rule: when a VFPageProcess fact's
 * isVFPageHavingUniqID() is true, the consequence turns getVFPageHasUniqIDList() into violations
 * through RuleEngineHelper.getVFViolationList. It uses the unique-ID rule name, basic ruleset, P3
 * priority and description, and adds the result to the ApexViolationCollection.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class VFPageTagsShouldHaveUniqueIDTemplateImpl implements RuleTemplate {
	private static String RULE_NAME = "rule \"VF Page tags should have unique ID\"";
	private static String VF_PAGE_PROCESS = "vfpageProcesser:VFPageProcess();";
	private static String METHOD_NAME = "eval(vfpageProcesser.isVFPageHavingUniqID())";
	private static String VIOLATION_COLLECTION = " vioColl.addToCollection(RuleEngineHelper.getVFViolationList(vfpageProcesser.getVFPageHasUniqIDList(),rulesDetail.VF_PAGE_UNIQ_ID_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.PRIORITY_P3,rulesDetail.VF_PAGE_UNIQ_ID_DESC));";

	@Override
	public String generate() {
		// The bound names vfpageProcesser, rulesDetail and vioColl appended here must match the
		// names used inside METHOD_NAME and VIOLATION_COLLECTION, or the generated consequence
		// refers to unbound variables.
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

	@Override
	public String generate(String confiString) {
		return null;
	}

}
