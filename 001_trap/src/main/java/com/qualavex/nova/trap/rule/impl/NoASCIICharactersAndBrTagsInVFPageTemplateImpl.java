/*
 * Returns the Drools text of a single rule that matches a VFPageProcess fact whose ASCII-character
 * check holds. For each match it adds the violations from getVFASCIIViolationList, wrapped by
 * RuleEngineHelper.getVFViolationList with the RulesDetail rule name, basic ruleset, priority 3
 * and description.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * This class returns the rule template which is used for generating the
 * "No ASCII Characters and br tags in VF Page" rule
 */

public class NoASCIICharactersAndBrTagsInVFPageTemplateImpl implements RuleTemplate {

	private static String RULE_NAME = "rule \"No ASCII Characters and br tags in VF Page\"";
	private static String VF_PAGE_PROCESS = "vfpageProcesser:VFPageProcess();";
	private static String METHOD_NAME = "eval(vfpageProcesser.isVFPageUsingASCIIChar())";
	/**
	 * Unlike the Apex templates, addToCollection here gets only the converted list, with no
	 * directory path or parent name.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(RuleEngineHelper.getVFViolationList"
			+ "(vfpageProcesser.getVFASCIIViolationList(),rulesDetail.VF_PAGE_WITH_NO_ASCII_CHAR_RULENAME,"
			+ "rulesDetail.BASIC_RULESET,rulesDetail.PRIORITY_P3,rulesDetail.VF_PAGE_WITH_NO_ASCII_CHAR_DESC));";

	@Override
	public String generate() {
		// Output: "\nrule ...\nwhen\n" followed by the pattern, the bindings, eval, then, the
		// consequence and end, with no trailing newline.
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

	/**
	 * Takes no configuration, so the argument is ignored and null is returned.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}
}
