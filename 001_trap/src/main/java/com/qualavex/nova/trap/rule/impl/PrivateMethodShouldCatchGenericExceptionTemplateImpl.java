/*
 * Builds one Drools rule that matches each ApexMethod fact whose isPrivateMethodCatchGenericExp()
 * is true. It records one Violation at the method's start position, tagged with the
 * private-generic-exception rule name, DESING_RULESET, description and P3 priority from
 * RulesDetail. The Violation is then added to the ApexViolationCollection under the method's
 * directory path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description PrivateMethodShouldCatchGenericExceptionTemplateImpl implemented RuleTemplate interface
 * 
 */
public class PrivateMethodShouldCatchGenericExceptionTemplateImpl implements RuleTemplate {
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"Private methods should not catch generic exceptions\"";
	
	/** Constant APEX_METHOD */
	private static String APEX_METHOD = "apexMethod:ApexMethod()";
	
	/** Constant METHOD_NAME */
	private static String METHOD_NAME = "eval(apexMethod.isPrivateMethodCatchGenericExp())";
	
	/** Constant VIOLATION_OBJECT */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexMethod.getStartPosition(),rulesDetail.PRIVATE_METHODS_SHOULD_NOT_CATCH_GENERIC_EXCEPTIONS,rulesDetail.DESING_RULESET,apexMethod.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.PRIVATE_METHODS_SHOULD_NOT_CATCH_GENERIC_EXCEPTIONS_DESC);";
	
	/** Constant VIOLATION_COLLECTION */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);";


	@Override
	public String generate() {
		StringBuilder servletData = new StringBuilder();
		// The output starts with a newline and ends with end, with no trailing newline. The
		// Violation line precedes the addToCollection line because that line reads the local
		// violation variable.
		servletData.append("\n").append(RULE_NAME)
				.append("\n").append("when")
				.append("\n")
				.append(APEX_METHOD)
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
				.append("\n").append("rulesDetail:RulesDetail();")
				.append("\n")
				.append(METHOD_NAME).append("\n")
				.append("then").append("\n")
				.append(VIOLATION_OBJECT).append("\n")
				.append(VIOLATION_COLLECTION).append("\n")
				.append("end");
		return servletData.toString();
	}

	@Override
	public String generate(String confiString) {
		// Ignores its argument and always returns null.
		return null;
	}


}
