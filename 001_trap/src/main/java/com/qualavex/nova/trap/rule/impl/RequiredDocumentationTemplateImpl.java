/*
 * Builds one Drools rule that matches each ApexCompilationUnit fact whose
 * isDocumentationNotExist() is true. When it fires, RuleEngineHelper.getViolationList converts
 * getDocumentViolationList() into violations tagged with the documentation-required rule name,
 * basic ruleset, description and P2 priority. It adds them to the ApexViolationCollection keyed by
 * directory path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description RequiredDocumentationTemplateImpl implemented RuleTemplate interface
 * 
 */
public class RequiredDocumentationTemplateImpl implements RuleTemplate {
	
	/** Constant WHEN */
	private static String WHEN = "when";

	/** Constant THEN */
	private static String THEN = "then";
	
	/** Constant END */
	private static String END = "end";
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"Required Documentation\"";
	
	/** Constant APEX_COMPILATION_UNIT */
	private static String APEX_COMPILATION_UNIT = "apexCompilationUnit:ApexCompilationUnit()";
	

	/** Constant METHOD_NAME */
	private static String METHOD_NAME = "eval(apexCompilationUnit.isDocumentationNotExist())";
	
	
	/** Constant VIOLATION_COLLECTION */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexCompilationUnit.getDirectoryPath(),apexCompilationUnit.getParentName(),RuleEngineHelper.getViolationList(apexCompilationUnit.getDocumentViolationList(),rulesDetail.DOCUMENTATION_REQUIRED_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.DOCUMENTATION_REQUIRED_DESC,rulesDetail.PRIORITY_P2));";

	@Override
	public String generate() {
		StringBuilder emirData = new StringBuilder();
		// No single Violation is declared in the then part, so the whole list for one compilation
		// unit is added in one call. The text starts with a newline and ends with end.
		emirData.append("\n").append(RULE_NAME)
				.append("\n").append(WHEN)
				.append("\n")
				.append(APEX_COMPILATION_UNIT)
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
				.append("\n")
				.append("rulesDetail:RulesDetail();")
				.append("\n").append(METHOD_NAME)
				.append("\n").append(THEN)
				.append("\n").append(VIOLATION_COLLECTION)
				.append("\n").append(END);
		return emirData.toString();
	}

	@Override
	public String generate(String confiString) {
		// Always returns null, ignoring its argument.
		return null;
	}


}
