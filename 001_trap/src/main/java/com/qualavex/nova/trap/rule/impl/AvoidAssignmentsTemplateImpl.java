/*
 * Produces the DRL text of the rule against assignments inside if and while conditions, matched on
 * ApexConditionalStatement facts. generate() writes the header, when, the statement, vioColl and
 * rulesDetail patterns, and an eval on the statement's assignment check. After then, the
 * consequence creates one Violation and files it, followed by end. Unlike the list-based rules, a
 * single violation is built per matching statement. The configurable form returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * @AvoidAssignmentsTemplateImpl to generate java class for this rule
 *
 */
public class AvoidAssignmentsTemplateImpl implements RuleTemplate
{
    private static String WHEN = "when";

    private static String THEN = "then";

    private static String END = "end";

    private static String RULE = "rule \"Avoid assignments inside if and while conditions\"";

    private static String APEX_CONDITION_STATEMENT = "apexConditionalStatement:ApexConditionalStatement()";

    private static String METHOD_NAME = "eval(apexConditionalStatement.isConditionContainsAssignments())";

    /**
     * This line declares the local variable violation inside the consequence. It records the
     * statement's start position, basic ruleset, parent name, priority P2, an empty sixth argument
     * and the description.
     */
    private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexConditionalStatement.getStartPosition(),rulesDetail.ASSIGNMENT_USED_CONDITION_RULENAME,rulesDetail.BASIC_RULESET,apexConditionalStatement.getParentName(),rulesDetail.PRIORITY_P2,\"\",rulesDetail.ASSIGNMENT_USED_CONDITION_DESC);";

    /**
     * This line refers to violation, so VIOLATION_OBJECT must be appended before it, or the
     * generated consequence would not compile.
     */
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexConditionalStatement.getDirectoryPath(),apexConditionalStatement.getParentName(),violation);";

    @Override
    public String generate()
    {

        // The returned text begins with a newline and stops after end with no newline.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_CONDITION_STATEMENT);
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
