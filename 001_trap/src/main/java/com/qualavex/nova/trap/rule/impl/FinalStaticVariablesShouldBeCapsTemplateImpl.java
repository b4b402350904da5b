/*
 * Generates a single rule that flags ApexVariableStatement facts for which
 * isStaticFinalVarNotInCaps() evaluates true. The consequence builds a priority P3 Violation in
 * the NAMING ruleset at the statement's start position. It adds that violation to vioColl under
 * the statement's directory path and parent name. generate() emits the fixed fields between when,
 * then and end, and generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class FinalStaticVariablesShouldBeCapsTemplateImpl implements RuleTemplate {

    private static String WHEN = "when";
    private static String THEN = "then";
    private static String END = "end";
    private static String RULE_NAME = "rule \"Variables that are final and static should be in all caps\"";
    private static String APEX_VARIABLE_STATEMENT = "apexVariableStatement:ApexVariableStatement()";
    /**
     * This refers to apexVariableStatement, the name bound by APEX_VARIABLE_STATEMENT, so renaming
     * the binding means renaming it in every field that uses it.
     */
    private static String METHOD_NAME = "eval(apexVariableStatement.isStaticFinalVarNotInCaps())";
    private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexVariableStatement.getStartPosition(),rulesDetail.STATIC_FINAL_VAR_IN_CAPS_RULENAME,rulesDetail.NAMING_RULESET,apexVariableStatement.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.STATIC_FINAL_VAR_IN_CAPS_DESC);";
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexVariableStatement.getDirectoryPath(),apexVariableStatement.getParentName(),violation);";

    @Override
    public String generate() {
        StringBuilder stringBuilder = new StringBuilder();
        // The output starts with a newline and stops right after end, so concatenated templates
        // stay on separate lines.
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_VARIABLE_STATEMENT);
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
    public String generate(String confiString) {
        return null;
    }
}
