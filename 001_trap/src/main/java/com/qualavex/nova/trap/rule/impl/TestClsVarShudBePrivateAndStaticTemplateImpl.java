/*
 * Builds one Drools rule that matches each ApexClass fact whose
 * isTestVariablesArePrivateAndStatic() is true. When it fires, it calls
 * setTestCalssVarNotExist(false) and updates the fact. It then adds the violations that
 * RuleEngineHelper.getViolationList builds from getApexVarPrivateStaticViolationsList() to the
 * ApexViolationCollection, with this rule's name, basic ruleset, description and P2 priority.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description TestClsVarShudBePrivateAndStaticTemplateImpl implemented RuleTemplate interface
 * 
 */
public class TestClsVarShudBePrivateAndStaticTemplateImpl implements RuleTemplate {
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"Test Class instance variables should be private and static\"";
	
	/** Constant APEX_CLASS */
	private static String APEX_CLASS = "apexClass:ApexClass();";
	

	/** Constant METHOD_NAME */
	private static String METHOD_NAME = "eval(apexClass.isTestVariablesArePrivateAndStatic())";
	
	/** Constant VIOLATION_COLLECTION */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),RuleEngineHelper.getViolationList(apexClass.getApexVarPrivateStaticViolationsList(),rulesDetail.TEST_CLASS_INSTANCE_VARIABLES_SHOULD_BE_PRIVATE_AND_STATIC,rulesDetail.BASIC_RULESET ,rulesDetail.TEST_CLASS_INSTANCE_VARIABLES_SHOULD_BE_PRIVATE_AND_STATIC_DESC,rulesDetail.PRIORITY_P2));";
	

	@Override
	public String generate() {
		StringBuilder emirData = new StringBuilder();
		// salience 50 ranks this rule ahead of rules with the default salience of 0 when both are
		// activated. no-loop true stops the update(apexClass) in its own then part from
		// reactivating this same rule on the changed fact. The setter runs before update so the
		// engine re-evaluates the fact with the new value.
		emirData.append("\n").append(RULE_NAME)
				.append("\n").append("salience 50")
				.append("\n").append("no-loop true")
				.append("\n").append("when")
				.append("\n")
				.append(APEX_CLASS)
				.append("\n").append("vioColl:ApexViolationCollection();")
				.append("\n")
				.append("rulesDetail:RulesDetail();")
				.append("\n").append(METHOD_NAME)
				.append("\n").append("then")
				.append("\n").append("apexClass.setTestCalssVarNotExist(false);")
				.append("\n")
				.append("update(apexClass);")
				.append("\n")
				.append(VIOLATION_COLLECTION).append("\n")
				.append("end");
		return emirData.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}


}
