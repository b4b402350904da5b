/*
 * Produces the rule text for conditional statements. It matches each ApexConditionalStatement fact
 * and fires when isConstantFirstUsedWhileComparing() evaluates true. The then part builds one
 * Violation for the statement and adds it under the statement's directory path and parent name.
 * generate() is the only overload that returns text.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @description <p>
 * Implementation of Rule: <b>Use constant first while comparing</b>
 * </p>
 * 
 *******************************************************************************/
public class UseConstantFirstWhileComparingTemplateImpl implements RuleTemplate {

	/******** Properties Section *********/
	/** Variables for RULE_NAME. */

	private static String RULE_NAME = "rule \"Use constant first while comparing\"";
	/**
	 * The binding name apexConditionalStmt must match the name used in METHOD_NAME,
	 * VIOLATION_OBJECT and VIOLATION_COLLECTION. Renaming it in one place only would leave the
	 * other fragments pointing at an unbound variable.
	 */
	private static String APEX_CONDITIONAL_STMT = "apexConditionalStmt:ApexConditionalStatement()";
	/**
	 * The rule fires when this method returns true. It is that method's result, not its name, that
	 * decides which statements get reported.
	 */
	private static String METHOD_NAME = "eval(apexConditionalStmt.isConstantFirstUsedWhileComparing())";
	/**
	 * The arguments are the statement's start position, the USE_CONSTANT_FIRST_WHILE_COMPARING
	 * name constant, BASIC_RULESET, the parent name, PRIORITY_P2, an empty string and the
	 * description.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexConditionalStmt.getStartPosition(),rulesDetail.USE_CONSTANT_FIRST_WHILE_COMPARING,rulesDetail.BASIC_RULESET, apexConditionalStmt.getParentName(),rulesDetail.PRIORITY_P2,\"\",rulesDetail.USE_CONSTANT_FIRST_WHILE_COMPARING_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexConditionalStmt.getDirectoryPath(),apexConditionalStmt.getParentName(),violation);";

	
	/**
	 * create String for passing to Apex_Rule_Engine
	 * @see com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate()
	 */
	@Override
	public String generate() {
		// The when section binds the fact, vioColl and rulesDetail before the eval line, and the
		// then section declares violation before adding it.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(APEX_CONDITIONAL_STMT);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		stringBuilder.append("end");
		return stringBuilder.toString();
	}

	/**
	 * @see com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate(java.lang.String)
	 */
	@Override
	public String generate(String confiString) {
		// confiString is ignored. Callers get null here, not rule text.
		return null;
	}

}
