/*
 * Builds two naming rules and returns their text as one string. One rule fires for ApexClass facts
 * where isClassNameNotStartWithUpperCase() is true, and the other fires for ApexTrigger facts
 * where isTriggerNameNotStartWithUpperCase() is true. Each consequence creates a priority P3
 * Violation in the NAMING ruleset at the fact's start position and adds it to the bound vioColl.
 * generate() emits the class rule, then a blank line, then the trigger rule. generate(String)
 * returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class ClassNamesBeginWithUppercaseTemplateImpl implements RuleTemplate {

    private static String WHEN = "when";
    private static String THEN = "then";
    private static String END = "end";
    private static String RULE_NAME = "rule \"All class names begin with Uppercase character\"";
    private static String APEX_CLASS = "apexClass:ApexClass()";
    private static String METHOD_NAME = "eval(apexClass.isClassNameNotStartWithUpperCase())";
    /**
     * The sixth Violation argument is an empty string literal, written as escaped quotes inside
     * this Java string.
     */
    private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexClass.getStartPosition(),rulesDetail.CLASS_NAME_SRARTWITH_UPPERCASE_RULENAME,rulesDetail.NAMING_RULESET,apexClass.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.CLASS_NAME_SRARTWITH_UPPERCASE_DESC);";
    /**
     * This must follow VIOLATION_OBJECT in the consequence because it reads the local violation
     * that line declares.
     */
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),violation);";


    private static String RULE_NAME_FOR_TRIGGER = "rule \"All Trigger names begin with Uppercase character\"";
    private static String APEX_TRIGGER = "apexTrigger:ApexTrigger()";
    private static String METHOD_NAME_FOR_TRIGGER = "eval(apexTrigger.isTriggerNameNotStartWithUpperCase())";
    /**
     * This reuses the local name violation from the class rule; each declaration sits in its own
     * rule's then block.
     */
    private static String VIOLATION_OBJECT_FOR_TRIGGER = "Violation violation = new Violation(apexTrigger.getStartPosition(),rulesDetail.TRIGGER_NAME_SRARTWITH_UPPERCASE_RULENAME,rulesDetail.NAMING_RULESET,apexTrigger.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.TRIGGER_NAME_SRARTWITH_UPPERCASE_DESC);";
    private static String VIOLATION_COLLECTION_FOR_TRIGGER = "vioColl.addToCollection(apexTrigger.getDirectoryPath(),apexTrigger.getParentName(),violation);";


    @Override
    public String generate() {
        StringBuilder stringBuilder = new StringBuilder();
        // The leading newline separates this output from whatever text precedes it.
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

        stringBuilder.append(VIOLATION_OBJECT);
        stringBuilder.append("\n");

        stringBuilder.append(VIOLATION_COLLECTION);
        stringBuilder.append("\n");
        stringBuilder.append(END);
        stringBuilder.append("\n");
        // The class rule ends here, and the extra newline leaves a blank line before the trigger
        // rule header.
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME_FOR_TRIGGER);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEX_TRIGGER);
        stringBuilder.append("\n");

        stringBuilder.append("vioColl:ApexViolationCollection();");
        stringBuilder.append("\n");

        stringBuilder.append("rulesDetail:RulesDetail();");

        stringBuilder.append("\n");

        stringBuilder.append(METHOD_NAME_FOR_TRIGGER);
        stringBuilder.append("\n");
        stringBuilder.append(THEN);
        stringBuilder.append("\n");

        stringBuilder.append(VIOLATION_OBJECT_FOR_TRIGGER);
        stringBuilder.append("\n");

        stringBuilder.append(VIOLATION_COLLECTION_FOR_TRIGGER);
        stringBuilder.append("\n");
        // The output ends at this end with no trailing newline.
        stringBuilder.append(END);

        return stringBuilder.toString();
    }

    @Override
    public String generate(String confiString) {
        return null;
    }
}
