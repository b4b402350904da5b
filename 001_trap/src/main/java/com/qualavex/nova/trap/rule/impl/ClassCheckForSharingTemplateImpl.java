/*
 * Produces one rule for each ApexClass fact whose checkSharingIsUsed() evaluates true. The rule
 * creates a priority P2 Violation at the class's start position and adds it to vioColl under the
 * class's directory path and parent name. generate() appends the fixed fields between literal
 * when, then and end lines. generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class ClassCheckForSharingTemplateImpl implements RuleTemplate {

    private static String RULE_NAME = "rule \"Apex Class Sharing Context\"";
    private static String APEX_CLASS = "apexClass:ApexClass()";
    private static String METHOD_NAME = "eval(apexClass.checkSharingIsUsed())";
    /**
     * This is emitted in the consequence before VIOLATION_COLLECTION, which refers to the local
     * name violation, so the two must keep this order.
     */
    private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexClass.getStartPosition(),rulesDetail.CLASS_SHARING_RULENAME,rulesDetail.DESING_RULESET,apexClass.getParentName(),rulesDetail.PRIORITY_P2,\"\",rulesDetail.CLASS_SHARING_DESC);";
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),violation);";

    @Override
    public String generate() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append("when");
        stringBuilder.append("\n");
        stringBuilder.append(APEX_CLASS);
        stringBuilder.append("\n");
        stringBuilder.append("vioColl:ApexViolationCollection();");
        stringBuilder.append("\n");
        stringBuilder.append("rulesDetail:RulesDetail();");

        stringBuilder.append("\n");

        stringBuilder.append(METHOD_NAME);
        stringBuilder.append("\n");
        stringBuilder.append("then");
        stringBuilder.append("\n");
        stringBuilder.append(VIOLATION_OBJECT);
        stringBuilder.append("\n");

        stringBuilder.append(VIOLATION_COLLECTION);
        stringBuilder.append("\n");
        stringBuilder.append("end");
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    @Override
    public String generate(String confiString) {
        return null;
    }


    /**
     * Prints the generated rule to standard output so the text can be checked by eye.
     */
    public static void main(String[] args) {
        System.out.println(new ClassCheckForSharingTemplateImpl().generate());
    }
}
