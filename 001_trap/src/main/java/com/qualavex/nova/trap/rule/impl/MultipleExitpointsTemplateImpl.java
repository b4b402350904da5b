/*
 * Emits Drools text for three rules that flag multiple exit points: one for ApexMethod facts and
 * one each for ApexProperyGetter and ApexProperySetter facts. Each rule fires when the fact's
 * isMultipleExitPointExists() check holds. It then builds a priority-3 Violation from the fact's
 * start position, parent name and RulesDetail constants, and adds it to the
 * ApexViolationCollection under the fact's directory path and parent name. generate() joins the
 * three rules with blank lines and returns the same text on every call.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class MultipleExitpointsTemplateImpl implements RuleTemplate {

	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";

	private static String RULE_NAME = "rule \"Multiple Exit Points\"";
	/**
	 * The pattern constants in this class already end in a semicolon, so generate() appends them
	 * without adding one.
	 */
	private static String APEX_METHOD = "apexMethod:ApexMethod();";
	private static String METHOD_NAME = "eval(apexMethod.isMultipleExitPointExists())";
	/**
	 * All three violation strings pass the same rule name, ruleset, priority and description
	 * constants. Only the bound variable differs, so a method, getter or setter hit is reported
	 * identically.
	 */
	private static String VIOLATION_OBJECT = "Violation violation = new Violation( "
			+ "apexMethod.getStartPosition(),rulesDetail.MULTIPLEEXITPOINTS,"
			+ "rulesDetail.MULTIPLE_EXIT_POINTS_RULESET,apexMethod.getParentName(),"
			+ "rulesDetail.PRIORITY_P3,\"\",rulesDetail.MULTIPLE_EXIT_POINTS_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection("
			+ "apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);";

	 /**
	  * The getter and setter rules reuse the binding names apexPropery and violation. Drools
	  * bindings are local to the rule that declares them, so the names do not clash across the
	  * three rules.
	  */
	 private static String RULE_NAME_FOR_GETTER_PROPERTY = "rule \"Multiple Exit Points in Getter Variable property\"";
	 private static String APEX_PROPERTY_FOR_GETTER_PROPERTY = "apexPropery:ApexProperyGetter();";
	 private static String METHOD_NAME_FOR_GETTER_PROPERTY = "eval(apexPropery.isMultipleExitPointExists())";
	 private static String VIOLATION_OBJECT_FOR_GETTER_PROPERTY = "Violation violation = new Violation( "
	 		+ "apexPropery.getStartPosition(),rulesDetail.MULTIPLEEXITPOINTS,"
	 		+ "rulesDetail.MULTIPLE_EXIT_POINTS_RULESET,apexPropery.getParentName(),"
	 		+ "rulesDetail.PRIORITY_P3,\"\",rulesDetail.MULTIPLE_EXIT_POINTS_DESC);";
	 private static String VIOLATION_COLLECTION_FOR_GETTER_PROPERTY = "vioColl.addToCollection("
	 		+ "apexPropery.getDirectoryPath(),apexPropery.getParentName(),violation);";

	 private static String RULE_NAME_FOR_SETTER_PROPERTY = "rule \"Multiple Exit Points in Setter Variable property\"";
	 /**
	  * Only the fact type differs from the getter rule: the condition, violation and collection
	  * strings are character-for-character the same.
	  */
	 private static String APEX_PROPERTY_FOR_SETTER_PROPERTY = "apexPropery:ApexProperySetter();";
	 private static String METHOD_NAME_FOR_SETTER_PROPERTY = "eval(apexPropery.isMultipleExitPointExists())";
	 private static String VIOLATION_OBJECT_FOR_SETTER_PROPERTY = "Violation violation = new Violation( "
	 		+ "apexPropery.getStartPosition(),rulesDetail.MULTIPLEEXITPOINTS,"
	 		+ "rulesDetail.MULTIPLE_EXIT_POINTS_RULESET,apexPropery.getParentName(),"
	 		+ "rulesDetail.PRIORITY_P3,\"\",rulesDetail.MULTIPLE_EXIT_POINTS_DESC);";
	 private static String VIOLATION_COLLECTION_FOR_SETTER_PROPERTY = "vioColl.addToCollection("
	 		+ "apexPropery.getDirectoryPath(),apexPropery.getParentName(),violation);";

	// generate rules for multiple exit points
	@Override
	public String generate() {

		// In this class rulesDetail is bound before vioColl, unlike the other templates. Each
		// rule's layout is name, when, fact pattern, the two bindings, eval, then, violation,
		// addToCollection and end.
		StringBuilder stringBuilder = new StringBuilder();
		// rule for method blocks
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		// Two newlines after each end leave a blank line before the next rule name. The last rule
		// stops at end with no newline.
		stringBuilder.append("\n");

		// rule for getter property
		stringBuilder.append(RULE_NAME_FOR_GETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_PROPERTY_FOR_GETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME_FOR_GETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT_FOR_GETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION_FOR_GETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		stringBuilder.append("\n");

		// rule generation for setter property

		stringBuilder.append(RULE_NAME_FOR_SETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_PROPERTY_FOR_SETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME_FOR_SETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT_FOR_SETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION_FOR_SETTER_PROPERTY);
		stringBuilder.append("\n");
		stringBuilder.append(END);

		return stringBuilder.toString();
	}

	/**
	 * This template has no configuration value, so the argument is ignored and null is returned.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}

}
