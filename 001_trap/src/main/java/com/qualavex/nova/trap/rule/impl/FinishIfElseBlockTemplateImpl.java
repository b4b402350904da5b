/*
 * Builds one rule whose pattern binds the name apexIfStatement to ApexElseStatement facts. The
 * rule fires when isElseIfEndsWithElse() evaluates true. Its consequence creates a priority P2
 * Violation in the BASIC ruleset at that fact's start position and adds it to vioColl. generate()
 * appends the fields in when/then/end order, and generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class FinishIfElseBlockTemplateImpl implements RuleTemplate {
    private static String WHEN = "when";
    private static String THEN = "then";
    private static String END = "end";
    private static String RULE_NAME = "rule \"Finish if-else if block with else condition\"";
    /**
     * The binding name and the fact type differ, and every other field refers to the binding name
     * apexIfStatement, not to the type.
     */
    private static String APEX_IF_STATEMENT = "apexIfStatement:ApexElseStatement()";
    private static String METHOD_NAME = "eval(apexIfStatement.isElseIfEndsWithElse())";
    private  static String VIOLATION_OBJECT = "Violation violation = new Violation(apexIfStatement.getStartPosition(),rulesDetail.FINISH_ELSEIF_WITH_ELSE_RULENAME,rulesDetail.BASIC_RULESET,apexIfStatement.getParentName(),rulesDetail.PRIORITY_P2,\"\",rulesDetail.FINISH_ELSEIF_WITH_ELSE_DESC);";
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexIfStatement.getDirectoryPath(),apexIfStatement.getParentName(),violation);";


    @Override
    public String generate() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_IF_STATEMENT);
        stringBuilder.append("\n");

        stringBuilder.append("vioColl:ApexViolationCollection();");
        stringBuilder.append("\n");

        stringBuilder.append("rulesDetail:RulesDetail();");

        stringBuilder.append("\n");

        stringBuilder.append(METHOD_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(THEN);
        stringBuilder.append("\n");

        // The Violation line must come before VIOLATION_COLLECTION, which passes the local
        // violation declared here.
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
