/*
 * Produces Drools source for two rules that flag hard-coded URLs: one over method invocation facts
 * using isURLHardCoded, one over ApexClass facts using testIsUrlIsHardcodedInAnnotaion. Each
 * rule's pieces sit in their own group of string fields, and generate() joins both groups into one
 * string with the same when/then/end skeleton. generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * AvoidHardcodedUrl
 * 
 * 
 *         This class will generate the drool code snippet for Avoid Hardcoded
 *         Url Rule.
 *
 */
public class AvoidHardcodedUrlTemplateImpl implements RuleTemplate {
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";

	/**
	 * Fields for the invocation rule; the binding name apexMethodInvoke must match the name used
	 * in the eval, violation and collection strings.
	 */
	private static String RULE_NAME_FOR__AVOID_HARDCODED_URL = "rule \"Avoid HardCoded URL\"";
	private static String APEX_METHOD_INVOKE_FOR_AVOID_HARDCODED_URL = "apexMethodInvoke:ApexMethodInvocationStatement();";
	private static String METHOD_NAME_FOR_AVOID_HARDCODED_URL = "eval(apexMethodInvoke.isURLHardCoded())";
	/**
	 * Both rules report under the AVOIDHARDCODEDURLS rule name and ruleset at priority P1, with an
	 * empty string as the sixth argument.
	 */
	private static String VIOLATION_OBJECT_FOR_AVOID_HARDCODED_URL = "Violation violation = new Violation( "
			+ "apexMethodInvoke.getStartPosition(),rulesDetail.AVOIDHARDCODEDURLS_RULENAME,"
			+ "rulesDetail.AVOIDHARDCODEDURLS_RULESET, apexMethodInvoke.getParentName(),rulesDetail.PRIORITY_P1,"
			+ "\"\",rulesDetail.AVOIDHARDCODEDURLS_DESC);";
	private static String VIOLATION_COLLECTION_FOR_AVOID_HARDCODED_URL = "vioColl.addToCollection(apexMethodInvoke.getDirectoryPath(),"
			+ "apexMethodInvoke.getParentName(),violation);";

	/**
	 * Fields for the class annotation rule, whose fact is bound as apexClass.
	 */
	private static String RULE_NAME_FOR__AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION = "rule \"Avoid HardCoded URL in Class Annotation\"";
	private static String APEX_METHOD_FOR_AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION = "apexClass:ApexClass();";
	private static String METHOD_NAME_FOR_AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION = "eval(apexClass.testIsUrlIsHardcodedInAnnotaion())";
	/**
	 * This violation is positioned by getHardCodedUrlStartPos rather than getStartPosition, which
	 * the invocation rule uses.
	 */
	private static String VIOLATION_OBJECT_FOR_AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION = "Violation violation = new Violation("
			+ " apexClass.getHardCodedUrlStartPos(),rulesDetail.AVOIDHARDCODEDURLS_RULENAME,"
			+ "rulesDetail.AVOIDHARDCODEDURLS_RULESET, apexClass.getParentName(),rulesDetail.PRIORITY_P1,"
			+ "\"\",rulesDetail.AVOIDHARDCODEDURLS_DESC);";
	private static String VIOLATION_COLLECTION_FOR_AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION = "vioColl.addToCollection(apexClass.getDirectoryPath(),"
			+ "apexClass.getParentName(),violation);";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate()
	 */
	@Override
	public String generate() {
		// The leading newline keeps the first rule header off the end of earlier text.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME_FOR__AVOID_HARDCODED_URL);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD_INVOKE_FOR_AVOID_HARDCODED_URL);
		stringBuilder.append("\n");
		// RulesDetail is bound before ApexViolationCollection here; pattern order in the when
		// block does not change which facts match.
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME_FOR_AVOID_HARDCODED_URL);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT_FOR_AVOID_HARDCODED_URL);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION_FOR_AVOID_HARDCODED_URL);
		stringBuilder.append("\n");
		stringBuilder.append(END);
		// Two newlines end the first rule and leave a blank line; without them the second rule
		// header would follow end on the same line.
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME_FOR__AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD_FOR_AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME_FOR_AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION);
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_OBJECT_FOR_AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION);
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION_FOR_AVOID_HARDCODED_URL_IN_CLASS_ANNOTATION);
		stringBuilder.append("\n");
		stringBuilder.append(END);
		// No newline follows the final end.
		return stringBuilder.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate(java.lang.String
	 * )
	 */
	@Override
	public String generate(String confiString) {
		// Returns null; the configured value is ignored.
		return null;
	}
}
