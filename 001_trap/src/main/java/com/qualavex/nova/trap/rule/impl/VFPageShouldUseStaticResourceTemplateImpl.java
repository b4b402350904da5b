/*
 * Generates the text of the "VF Page should use static resource" rule, which binds a VFPageProcess
 * fact and fires when isVFPageUseStaticResource() is true. Rather than building one Violation, its
 * consequence passes the processor's getVfPageUsesStaticResrceList() to
 * RuleEngineHelper.getVFViolationList, together with the rule's name, ruleset, P3 priority and
 * description constants. The returned list is then added to the ApexViolationCollection in one
 * call.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class VFPageShouldUseStaticResourceTemplateImpl implements RuleTemplate {

	private static String RULE_NAME = "rule \"VF Page should use static resource\"";
	private static String VF_PAGE_PROCESS = "vfpageProcesser:VFPageProcess();";
	private static String METHOD_NAME = "eval(vfpageProcesser.isVFPageUseStaticResource())";
	/**
	 * This uses the one-argument addToCollection, unlike the Apex statement rules, which pass a
	 * directory path, a parent name and a single violation.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(RuleEngineHelper.getVFViolationList(vfpageProcesser.getVfPageUsesStaticResrceList(),rulesDetail.VF_PAGE_USES_STATIC_RESOURCE_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.PRIORITY_P3,rulesDetail.VF_PAGE_USES_STATIC_RESOURCE_DESC));";
	
	@Override
	public String generate() {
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
