/*
 * Produces the DRL text of one rule, headed "Assert statements should be after Test.stopTest()",
 * for ApexMethod facts. generate() joins fixed lines in order: the rule header, when, a pattern
 * binding apexMethod, the vioColl and rulesDetail patterns, an eval on the method's check, then, a
 * consequence that files the method's violations, and end. Only the no-argument form builds text.
 * The configurable form returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AssertStatementShouldAfterTestSopTestTemplateImpl implements
        RuleTemplate
{

    private static String RULE_NAME = "rule \"Assert statements should be after Test.stopTest()\"";

    private static String APEX_METHOD = "apexMethod:ApexMethod()";

    private static String METHOD_NAME = "eval(apexMethod.isAssertMethodAfterTestStop())";

    /**
     * The consequence turns the method's own violation list into violations with rulesDetail's
     * rule name, ruleset, description and priority P2. It passes apexMethod as well, then files
     * them under the method's directory path and parent name.
     */
    private static String VIOLATION_COLLECTION = " vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),RuleEngineHelper.getViolationList(apexMethod.getAssertAfterTestStartViolationsList(),rulesDetail.ASSERT_STATEMENTS_SHOULD_BE_AFTER_TEST_STOPTEST,rulesDetail.BASIC_RULESET,rulesDetail.ASSERT_STATEMENTS_FOR_ASYNC_CALLS_LIKE_BATCH_CLASSES_SCHEDULER_SHOULD_BE_AFTER_THE_TEST_STOPTEST_DESC,rulesDetail.PRIORITY_P2,apexMethod));";

    @Override
    public String generate()
    {
        // The text starts with a newline and ends on end with no trailing newline, for example
        // "\nrule ...\nwhen\n...\nthen\n...\nend".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_METHOD);
        stringBuilder.append("\n");
        stringBuilder.append("vioColl:ApexViolationCollection();");
        stringBuilder.append("\n");
        stringBuilder.append("rulesDetail:RulesDetail();");
        stringBuilder.append("\n");
        stringBuilder.append(METHOD_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(THEN);
        stringBuilder.append("\n");
        stringBuilder.append(VIOLATION_COLLECTION);
        stringBuilder.append("\n");
        stringBuilder.append(END);

        return stringBuilder.toString();
    }

    @Override
    public String generate(String confiString)
    {
        // This rule takes no configuration value, so this form returns null and only generate()
        // yields rule text.
        return null;
    }

}
