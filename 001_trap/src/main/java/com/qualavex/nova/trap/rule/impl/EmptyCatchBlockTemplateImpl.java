/*
 * Emits one rule for ApexCatchStatement facts. When isEmptyCatchBlock() evaluates true, the
 * consequence builds a priority P2 Violation in the EMPTY_CATCH ruleset at the statement's start
 * position. It then adds that violation to vioColl, keyed by directory path and parent name.
 * generate() joins the fixed fields in when/then/end order, and generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class EmptyCatchBlockTemplateImpl implements RuleTemplate {
    private static String WHEN = "when";
    private static String THEN = "then";
    private static String END = "end";
    private static String RULE_NAME = "rule \"Empty Catch Block\"";
    private static String APEX_CATCH_STATEMENT = "apexCatchStatement:ApexCatchStatement();";
    private static String METHOD_NAME = "eval(apexCatchStatement.isEmptyCatchBlock())";
    /**
     * This passes a single space, not an empty string, as the sixth Violation argument.
     */
    private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexCatchStatement.getStartPosition(),rulesDetail.EMPTYCATCH_RULENAME,rulesDetail.EMPTY_CATCH_RULESET,apexCatchStatement.getParentName(),rulesDetail.PRIORITY_P2,\" \",rulesDetail.EMPTY_CATCH_DESC);";
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexCatchStatement.getDirectoryPath(),apexCatchStatement.getParentName(),violation);";


    @Override
    public String generate() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_CATCH_STATEMENT);
        stringBuilder.append("\n");

        // Here rulesDetail is bound before vioColl, the reverse of the other templates; both must
        // appear before then because the consequence uses them.
        stringBuilder.append("rulesDetail:RulesDetail();");

        stringBuilder.append("\n");
        stringBuilder.append("vioColl:ApexViolationCollection();");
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
