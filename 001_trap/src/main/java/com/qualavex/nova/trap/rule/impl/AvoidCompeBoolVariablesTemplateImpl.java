/*
 * Produces the DRL text of the "Avoid comparing boolean variables" rule over
 * ApexConditionalStatement facts. generate() joins the header, when, the statement, vioColl and
 * rulesDetail patterns, and an eval on the statement's boolean-comparison check. It then adds
 * then, a consequence that creates one Violation and adds it to the collection, and end. The
 * overload taking a configuration string yields null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidCompeBoolVariablesTemplateImpl implements RuleTemplate
{
    private static String RULE_NAME = "rule \"Avoid comparing boolean variables \"";

    /**
     * This pattern ends in a semicolon, like the vioColl and rulesDetail lines written after it.
     */
    private static String APEX_CONDITIONAL_STMT = "apexConditionalStmt:ApexConditionalStatement();";

    private static String METHOD_NAME = "eval(apexConditionalStmt.isBooleanCondtnCheckedWithBoolanVar())";

    /**
     * The violation uses the statement's start position, the basic ruleset, priority P3 and an
     * empty sixth argument. It declares violation for the next consequence line.
     */
    private static String VIOLATION_OBJECT = "Violation violation = new Violation( apexConditionalStmt.getStartPosition(),rulesDetail.AVOID_COMPARING_BOOLEAN_VARIABLES,rulesDetail.BASIC_RULESET, apexConditionalStmt.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.AVOID_CHECKING_FOR_BOOLEAN_CONDITION_ON_BOOLEAN_VARIABLES_DESC);";

    /**
     * This line uses violation, so it has to follow VIOLATION_OBJECT in the output.
     */
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexConditionalStmt.getDirectoryPath(),apexConditionalStmt.getParentName(),violation);";

    @Override
    public String generate()
    {
        // The text starts with a newline and ends on end without a trailing newline.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_CONDITIONAL_STMT);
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
