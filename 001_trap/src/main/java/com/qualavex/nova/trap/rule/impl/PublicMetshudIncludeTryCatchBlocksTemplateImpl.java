/*
 * Builds one Drools rule that matches each ApexMethod fact whose isTryCatchNotExist() is true. It
 * records one Violation at the method's start position with the public-method try/catch rule name,
 * DESING_RULESET, description and P2 priority. It adds that Violation to the
 * ApexViolationCollection under the method's directory path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description PublicMetshudIncludeTryCatchBlocksTemplateImpl implemented RuleTemplate interface
 * 
 */
public class PublicMetshudIncludeTryCatchBlocksTemplateImpl implements RuleTemplate {
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"Public methods should include Try/Catch blocks\"";
	
	/** Constant APEX_METHOD */
	private static String APEX_METHOD = "apexMethod:ApexMethod()";
	
	/** Constant METHOD_NAME */
	private static String METHOD_NAME = "eval(apexMethod.isTryCatchNotExist())";
	
	/** Constant VIOLATION_OBJECT */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexMethod.getStartPosition(),rulesDetail.PUBLIC_METHOD_SHOULD_INCLUDE_TRYCATCH_RULENAME,rulesDetail.DESING_RULESET,apexMethod.getParentName(),rulesDetail.PRIORITY_P2,\"\",rulesDetail.PUBLIC_METHOD_SHOULD_INCLUDE_TRYCATCH_DESC);";
	
	/** Constant VIOLATION_COLLECTION */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);";


	@Override
	public String generate() {
		StringBuilder servletData = new StringBuilder();
		// Fact patterns are bound in the order apexMethod, rulesDetail, vioColl. The Violation
		// declaration has to precede the addToCollection line, which reads the local violation
		// variable.
		servletData.append("\n").append(RULE_NAME)
				.append("\n").append("when")
				.append("\n")
				.append(APEX_METHOD)
				.append("\n").append("rulesDetail:RulesDetail();")
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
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
