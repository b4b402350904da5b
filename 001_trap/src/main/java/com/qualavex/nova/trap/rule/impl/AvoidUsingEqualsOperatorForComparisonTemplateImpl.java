/*
 * Builds the text of two rules that flag equality-operator comparisons: one matches ApexClass
 * facts and the other matches ApexTrigger facts. generate() appends fixed string fields into one
 * StringBuilder in when/then/end order and returns the joined text. generate(String) returns null.
 * Each rule's consequence adds violations to the bound vioColl, using rule name, BASIC ruleset,
 * description and priority P2 constants read from the bound rulesDetail.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidUsingEqualsOperatorForComparisonTemplateImpl implements RuleTemplate {

    private static String WHEN = "when";
    private static String THEN = "then";
    private static String END = "end";
    private static String RULE_NAME = "rule \"Avoid using == for comparison inside method\"";
    private static String APEX_CLASS = "apexClass:ApexClass()";
    /**
     * The apexClass prefix in this condition must match the name bound in APEX_CLASS, and the
     * consequence uses the same name.
     */
    private static String METHOD_NAME = "eval(apexClass.isConditionConstainsEqualsOperator())";
    /**
     * Adds a whole list at once, built by RuleEngineHelper.getViolationList from the class's
     * condition-operator violation list, so this rule emits no separate Violation declaration.
     */
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),RuleEngineHelper.getViolationList(apexClass.getConditionOperViolationList(),rulesDetail.AVOID_USING_EQUALS_OPER_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.AVOID_USING_EQUALS_OPER_DESC,rulesDetail.PRIORITY_P2));";


    private static String RULE_NAME_FOR_TRIGGER = "rule \"Avoid using == for comparison inside Trigger\"";
    private static String APEX_TRIGGER = "apexTrigger:ApexTrigger()";
    private static String METHOD_NAME_FOR_TRIGGER = "eval(apexTrigger.isConditionConstainsEqualsOperator())";
    private static String VIOLATION_COLLECTION_FOR_TRIGGER = "vioColl.addToCollection(apexTrigger.getDirectoryPath(),apexTrigger.getParentName(),RuleEngineHelper.getViolationList(apexTrigger.getConditionOperViolationList(),rulesDetail.AVOID_USING_EQUALS_OPER_RULENAME,rulesDetail.BASIC_RULESET,rulesDetail.AVOID_USING_EQUALS_OPER_DESC,rulesDetail.PRIORITY_P2));";


    @Override
    public String generate() {
        StringBuilder stringBuilder = new StringBuilder();
        // The leading newline keeps this rule on its own line when several templates' outputs are
        // concatenated.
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

        stringBuilder.append(VIOLATION_COLLECTION);
        stringBuilder.append("\n");
        stringBuilder.append(END);
        stringBuilder.append("\n");
        // Two newlines end the class rule's end line and leave a blank line before the trigger
        // rule header.
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME_FOR_TRIGGER);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_TRIGGER);
        stringBuilder.append("vioColl:ApexViolationCollection();");
        stringBuilder.append("\n");
        stringBuilder.append("rulesDetail:RulesDetail();");
        stringBuilder.append("\n");

        stringBuilder.append(METHOD_NAME_FOR_TRIGGER);
        stringBuilder.append("\n");
        stringBuilder.append(THEN);
        stringBuilder.append("\n");

        stringBuilder.append(VIOLATION_COLLECTION_FOR_TRIGGER);
        stringBuilder.append("\n");
        stringBuilder.append(END);
        // The text stops right after the final end with no trailing newline, so a following
        // template's leading newline is what separates them.
        return stringBuilder.toString();
    }

    @Override
    public String generate(String confiString) {
        return null;
    }

}
