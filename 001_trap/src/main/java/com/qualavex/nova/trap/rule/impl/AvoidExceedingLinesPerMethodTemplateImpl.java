/*
 * Produces the DRL text of a rule that checks method size on ApexMethod facts, with a line limit
 * that can be configured. generate(String) first stores the limit in the shared static condition
 * line, then joins the header, patterns, condition, a consequence that creates one Violation and
 * adds it to the collection, and end. The header always says 30 whatever limit is passed. The
 * no-argument form returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidExceedingLinesPerMethodTemplateImpl implements
        RuleTemplate
{

    private static String WHEN = "when";

    private static String THEN = "then";

    private static String END = "end";

    private static String RULE_NAME = "rule \"Avoid exceeding 30 lines per Method\"";

    private static String APEX_METHOD = "apexMethod:ApexMethod()";

    /**
     * Default limit, kept as text because it is placed between quotes in the eval call.
     */
    private static String MAX_LINES = "30";

    /**
     * Every generate(String) call overwrites this starting value before reading it, so earlier
     * calls do not change later output.
     */
    private static String METHOD_NAME = "eval(apexMethod.isMethodSizeNotCorrect(\""
            + MAX_LINES + "\"))";

    private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexMethod.getStartPosition(),rulesDetail.AVOID_EXCEEDING_EXPECTED_LINES_PER_METHOD_RULENAME,rulesDetail.DESING_RULESET,apexMethod.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.AVOID_EXCEEDING_EXPECTED_LINES_PER_METHOD_DESC);";

    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);";

    @Override
    public String generate(String configValue)
    {
        // A null value falls back to the default, giving
        // eval(apexMethod.isMethodSizeNotCorrect("30")).
        if (configValue == null)
        {
            METHOD_NAME = "eval(apexMethod.isMethodSizeNotCorrect(\"" + MAX_LINES + "\"))";
        } else
        {
            // The value is quoted as given, with no escaping; "50" yields
            // eval(apexMethod.isMethodSizeNotCorrect("50")).
            METHOD_NAME = "eval(apexMethod.isMethodSizeNotCorrect(\"" + configValue + "\"))";
        }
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
        // The violation variable declared by VIOLATION_OBJECT is used by VIOLATION_COLLECTION, so
        // they stay in this order.
        stringBuilder.append(VIOLATION_OBJECT);
        stringBuilder.append("\n");
        stringBuilder.append(VIOLATION_COLLECTION);
        stringBuilder.append("\n");
        stringBuilder.append(END);

        return stringBuilder.toString();

    }

    @Override
    public String generate()
    {
        // This form has no limit to insert and returns null.
        return null;
    }

}
