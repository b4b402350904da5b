/*
 * Produces the DRL text of the "Avoid Describe calls inside for loop" rule over ApexLoop facts.
 * generate() writes the header, when, the loop, vioColl and rulesDetail patterns, and an eval on
 * the loop's describe-call check. After then, the consequence creates one Violation at the loop's
 * start position and adds it to the collection, and the text closes with end. The configurable
 * form returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidDescribeCallsInsideForLoopTemplateImpl implements
        RuleTemplate
{

    private static String RULE_NAME = "rule \"Avoid Describe calls inside for loop\"";

    private static String APEX_LOOP = "apexLoop:ApexLoop();";

    private static String METHOD_NAME = "eval(apexLoop.isDescribeCallUsedInLoop())";

    /**
     * This violation gets the design ruleset, priority P1 and the string "yes" as its sixth
     * argument, where the condition rules pass "". It declares violation for the following line.
     */
    private static String VIOLATION_OBJECT = "Violation violation = new Violation( apexLoop.getStartPosition(),rulesDetail.AVOID_DESCRIBE_CALL_IN_LOOP_RULENAME,rulesDetail.DESING_RULESET, apexLoop.getParentName(),rulesDetail.PRIORITY_P1,\"yes\",rulesDetail.AVOID_DESCRIBE_CALL_IN_LOOP_DESC);";

    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexLoop.getDirectoryPath(),apexLoop.getParentName(),violation);";

    @Override
    public String generate()
    {
        // VIOLATION_OBJECT must precede VIOLATION_COLLECTION because the second refers to the
        // variable the first declares.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_LOOP);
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

    @Override
    public String generate(String confiString)
    {
        // This rule takes no configuration value, so this form returns null.
        return null;
    }

}
