package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * Avoid exceeding 200 lines per Trigger
 * 
 * 
 *         This class will generate the drool code snippet for Avoid exceeding
 *         200 lines per Trigger Rule. The line limit can be overridden by the
 *         configured value.
 *
 */
public class AvoidExceedingLinesPerTriggerTemplateImpl implements RuleTemplate {
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	/**
	 * Default line limit, embedded as a quoted string literal both in the rule title and in the
	 * eval condition.
	 */
	private static String MAX_LINES="200";
	/**
	 * The rule title is fixed at class load from MAX_LINES, so a configured limit changes the condition
	 * but the title still reads 200.
	 */
	private static String RULE_NAME = "rule \"Avoid exceeding "+MAX_LINES+" lines per Trigger\"";
	private static String APEX_TRIGGER = "apexTrigger:ApexTrigger()";
	/**
	 * Overwritten on every generate(String) call; because it is static, all instances share the
	 * last value written.
	 */
	private static String METHOD_NAME = "eval(apexTrigger.isTriggerLineNoCorrect(\""+MAX_LINES+"\"))";
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexTrigger.getStartPosition(),"
			+ "rulesDetail.AVOID_EXCEEDING_EXPECTED_LINES_PER_TRIGGER_RULENAME,rulesDetail.DESING_RULESET,"
			+ "apexTrigger.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.AVOID_EXCEEDING_EXPECTED_LINES_PER_TRIGGER_DESC);";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexTrigger.getDirectoryPath(),"
			+ "apexTrigger.getParentName(),violation);";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate()
	 */
	@Override
	public String generate() {
		// Returns null; this rule produces text only through generate(String).
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate(java.lang.String
	 * )
	 */
	@Override
	public String generate(String configValue) {
		// A null config falls back to the default limit; any other value, including an empty
		// string, is inserted into the quotes unchanged.
		if(null==configValue){
			METHOD_NAME = "eval(apexTrigger.isTriggerLineNoCorrect(\""+MAX_LINES+"\"))";
		}else{
			// The config value is placed between quotes without escaping, so a value containing a
			// double quote breaks the generated rule text.
			METHOD_NAME = "eval(apexTrigger.isTriggerLineNoCorrect(\""+configValue+"\"))";
		}

		// The output starts with a newline so that rules concatenated together stay on separate
		// lines.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(APEX_TRIGGER);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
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
		return stringBuilder.toString();
	}
}
