/*
 * Builds one Drools rule that matches each ApexLoop fact for which isObjectIsCreatedInLoop() is
 * true. When it fires, RuleEngineHelper.getViolationList turns the loop's getApexViolationsList()
 * into violations. These are tagged with the object-creation-in-loop rule name, ruleset,
 * description and P1 priority from RulesDetail. The result is added to the ApexViolationCollection
 * under the loop's directory path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description ObjectCreationInLoopTemplateImpl implemented RuleTemplate interface
 * 
 */
public class ObjectCreationInLoopTemplateImpl implements RuleTemplate {
	
	/** Constant WHEN */
	private static String WHEN = "when";

	/** Constant THEN */
	private static String THEN = "then";
	
	/** Constant END */
	private static String END = "end";
	
	/** Constant RULE_NAME */
	private static String RULE_NAME = "rule \"Object creation in loop\"";
	
	/** Constant APEX_LOOP_STATEMENT */
	private static String APEX_LOOP_STATEMENT = "apexLoopStatement:ApexLoop();";
	

	/** Constant METHOD_NAME */
	private static String METHOD_NAME = "eval(apexLoopStatement.isObjectIsCreatedInLoop())";
	
	
	/** Constant VIOLATION_COLLECTION */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexLoopStatement.getDirectoryPath(),apexLoopStatement.getParentName(),RuleEngineHelper.getViolationList(apexLoopStatement.getApexViolationsList(),rulesDetail.OBJECTCREATIONINLOOP,rulesDetail.OBJECT_CREATION_IN_LOOP_RULESET,rulesDetail.OBJECT_CREATION_IN_LOOP_DESC,rulesDetail.PRIORITY_P1));";

	@Override
	public String generate() {
		StringBuilder emirData = new StringBuilder();
		// One matched loop can yield several violations in a single addToCollection call, since no
		// single Violation is built from a start position here.
		emirData.append("\n").append(RULE_NAME)
				.append("\n").append(WHEN)
				.append("\n")
				.append(APEX_LOOP_STATEMENT)
				.append("\n").append("rulesDetail:RulesDetail();")
				.append("\n")
				.append("vioColl:ApexViolationCollection();")
				.append("\n").append(METHOD_NAME)
				.append("\n").append(THEN)
				.append("\n").append(VIOLATION_COLLECTION)
				.append("\n").append(END);
		return emirData.toString();
	}

	@Override
	public String generate(String confiString) {
		// Ignores its argument and always returns null.
		return null;
	}

}
