/*
 * Produces the DRL text of a rule that checks class size on ApexClass facts, with a line limit
 * that can be configured. generate(String) first rewrites the shared static condition line with
 * the limit, then joins the header, patterns, condition, a consequence that builds and files one
 * Violation, and end. The header text always says 2000 whatever limit is used. The no-argument
 * form returns null, so callers must use the one taking a value.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidExceedingLinesPerClassTemplateImpl implements
        RuleTemplate
{

    private static String WHEN = "when";

    private static String THEN = "then";

    private static String END = "end";

    private static String RULE_NAME = "rule \"Avoid exceeding 2000 lines per Class\"";

    private static String APEX_CLASS = "apexClass:ApexClass()";

    /**
     * Default limit, kept as text because it is inserted between quotes in the eval call.
     */
    private static String MAX_LINES = "2000";

    /**
     * This starting value is replaced on every generate(String) call before it is read, so the
     * text depends only on that call's argument.
     */
    private static String METHOD_NAME = "eval(apexClass.isClassLineNoCorrect(\""
            + MAX_LINES + "\"))";

    private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexClass.getStartPosition(),rulesDetail.AVOID_EXCEEDING_EXPECTED_LINES_PER_CLASS_RULENAME,rulesDetail.DESING_RULESET,apexClass.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.AVOID_EXCEEDING_EXPECTED_LINES_PER_CLASS_DESC);";

    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),violation);";

    @Override
    public String generate(String configValue)
    {

        // A null value falls back to the default, giving
        // eval(apexClass.isClassLineNoCorrect("2000")).
        if (configValue == null)
        {
            METHOD_NAME = "eval(apexClass.isClassLineNoCorrect(\"" + MAX_LINES + "\"))";
        } else
        {
            // The value goes between double quotes as given, with no escaping; for example "1500"
            // yields eval(apexClass.isClassLineNoCorrect("1500")).
            METHOD_NAME = "eval(apexClass.isClassLineNoCorrect(\"" + configValue + "\"))";
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_CLASS);
        stringBuilder.append("\n");
        stringBuilder.append("vioColl:ApexViolationCollection();");
        stringBuilder.append("\n");
        stringBuilder.append("rulesDetail:RulesDetail();");
        stringBuilder.append("\n");
        stringBuilder.append(METHOD_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(THEN);
        stringBuilder.append("\n");
        // VIOLATION_OBJECT declares violation, which VIOLATION_COLLECTION uses, so this order must
        // hold.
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
