/*
 * Builds one Drools rule that matches each ApexMethod fact whose isTestDataUtilityClassUsed() is
 * true. It adds the violations that RuleEngineHelper.getViolationList builds from
 * getTestDataUtilityClassLineNumbers() to the ApexViolationCollection, under the method's
 * directory path and parent name. These carry the test-data-utility rule name, DESING_RULESET,
 * description and P3 priority.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description TestClassUseTestDataCreationUtilClassTemplateImpl implemented RuleTemplate interface
 * 
 */
public class TestClassUseTestDataCreationUtilClassTemplateImpl implements RuleTemplate {
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"Test Classes should use Test Data Creation Utility Class\"";
	
	/** Constant APEX_METHOD */
	private static String APEX_METHOD = "apexMethod:ApexMethod();";
	

	/** Constant METHOD_NAME */
	private static String METHOD_NAME = "eval(apexMethod.isTestDataUtilityClassUsed())";
	
	/** Constant VIOLATION_OBJECT */
	private static String VIOLATION_OBJECT = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),RuleEngineHelper.getViolationList(apexMethod.getTestDataUtilityClassLineNumbers(),rulesDetail.TEST_CLASS_USES_UTIL_CLASS_RULENAME, rulesDetail.DESING_RULESET,rulesDetail.TEST_CLASS_USES_UTIL_CLASS_DESC,rulesDetail.PRIORITY_P3,apexMethod));";
	

	@Override
	public String generate() {
		StringBuilder emirData = new StringBuilder();
		// VIOLATION_OBJECT here holds the addToCollection call itself and passes apexMethod as the
		// helper's last argument, so the then part is a single line.
		emirData.append("\n").append(RULE_NAME)
				.append("\n").append("when")
				.append("\n")
				.append(APEX_METHOD)
				.append("\n").append("rulesDetail:RulesDetail();")
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
				.append("\n").append(METHOD_NAME)
				.append("\n").append("then")
				.append("\n").append(VIOLATION_OBJECT)
				.append("\n").append("end");
		return emirData.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}


}
