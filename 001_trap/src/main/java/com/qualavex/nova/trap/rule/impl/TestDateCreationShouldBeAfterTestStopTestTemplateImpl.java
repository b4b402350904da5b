/*
 * Builds the text of one rule with when/then/end sections. The rule matches an ApexMethod fact for
 * which isTestDataCreationBeforeTestStart() evaluates true, and adds that method's violations to
 * the violation collection. generate() puts one static fragment on each line. generate(String)
 * ignores its argument and returns null, so the no-argument form is the only one that produces
 * this rule.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * <p>
 * Implementation of Rule:  Test data creation should be before Test.startTest()
 * Template for generating the rule.
 * </p>
 * 
 *******************************************************************************/
public class TestDateCreationShouldBeAfterTestStopTestTemplateImpl implements RuleTemplate {
	
	private static String RULE_NAME = "rule \"Test data creation should be before Test.startTest()\"";
	private static String APEX_METHOD = "apexMethod:ApexMethod()";
	private static String METHOD_NAME = "eval(apexMethod.isTestDataCreationBeforeTestStart())";
	/**
	 * The violations come from the matched method's
	 * getTestCreationBeforeTestStartViolationsList(). RuleEngineHelper turns that list into
	 * violations using this rule's name and description constants, BASIC_RULESET, PRIORITY_P3 and
	 * the apexMethod itself.
	 */
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),RuleEngineHelper.getViolationList(apexMethod.getTestCreationBeforeTestStartViolationsList(),rulesDetail.ALL_TEST_DATA_SHOULD_BE_CREATED_BEFORE_TEST_STARTTEST,rulesDetail.BASIC_RULESET,rulesDetail.ALL_TEST_DATA_SHOULD_BE_CREATED_BEFORE_TEST_STARTTEST_DESC,rulesDetail.PRIORITY_P3,apexMethod));";
	
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(APEX_METHOD);
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append(METHOD_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("then");
		stringBuilder.append("\n");
		stringBuilder.append(VIOLATION_COLLECTION);
		stringBuilder.append("\n");
		// No newline follows "end", so any text appended after this rule has to start its own
		// line, as the leading "\n" of each template's output does.
		stringBuilder.append("end");
		return stringBuilder.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}
}
