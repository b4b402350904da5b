/*
 * Builds one Drools rule that matches each ApexClass fact where
 * isMultipleDeclarationPerLinePresent() is true. It adds the violations that
 * RuleEngineHelper.getViolationList builds from getMultVariableExpreCount() to the
 * ApexViolationCollection. These carry the multiple-declaration rule name, basic ruleset,
 * description and P3 priority.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description OneDeclarationPerLineTemplateImpl implemented RuleTemplate interface
 * 
 */
public class OneDeclarationPerLineTemplateImpl implements RuleTemplate {
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"Multiple variable declarations on a single line should be avoided \"";
	
	/** Constant APEX_VARIABLE */
	private static String APEX_VARIABLE = "apexClass:ApexClass();";
	
	/** Constant METHOD_NAME */
	private static String METHOD_NAME = " eval(apexClass.isMultipleDeclarationPerLinePresent())";
	
	/** Constant VIOLATION_COLLECTION */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),RuleEngineHelper.getViolationList(apexClass.getMultVariableExpreCount(),rulesDetail.MULTIPLE_DECLARATION_STATEMENT_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.MULTIPLE_DECLARATION_STATEMENT_DESC,rulesDetail.PRIORITY_P3,apexClass));";
	

	@Override
	public String generate() {
		StringBuilder emirData = new StringBuilder();
		// METHOD_NAME keeps its leading space, so the eval line in the output is indented by one
		// space. The helper call also receives apexClass itself as its last argument.
		emirData.append("\n").append(RULE_NAME)
				.append("\n").append("when")
				.append("\n")
				.append(APEX_VARIABLE)
				.append("\n").append("rulesDetail:RulesDetail();")
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
				.append("\n").append(METHOD_NAME)
				.append("\n").append("then")
				.append("\n").append(VIOLATION_COLLECTION)
				.append("\n").append("end");
		return emirData.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}

}
