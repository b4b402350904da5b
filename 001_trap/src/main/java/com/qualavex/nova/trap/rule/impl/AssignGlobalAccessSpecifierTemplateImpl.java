/*
 * Produces the DRL text of the "Assign Global access specifier" rule for ApexClass facts.
 * generate() appends the header, when, the apexClass, vioColl and rulesDetail patterns, and an
 * eval on the class's global-specifier check. It then appends then, a consequence that files the
 * class's global-modifier violations, and end. The overload taking a configuration string returns
 * null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AssignGlobalAccessSpecifierTemplateImpl implements RuleTemplate
{
    /**
     * These private constants hide the interface's WHEN, THEN and END with identical values, so
     * the output is the same either way.
     */
    private static String WHEN = "when";

    private static String THEN = "then";

    private static String END = "end";

    private static String RULE_NAME = "rule \"Assign Global access specifier\"";

    private static String APEXCLASS = "apexClass:ApexClass()";

    private static String METHOD_NAME = "eval(apexClass.isGlobalSpecifierRequiredForClass())";

    /**
     * The violations get the design ruleset, the global-modifier rule name and description, and
     * priority P2. They are filed under the class's directory path and parent name.
     */
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),RuleEngineHelper.getViolationList(apexClass.getApexGlobalModifierViolationList(),rulesDetail.ASSIGN_GLOBAL_ACCESS_MODIFIER_RULENAME,rulesDetail.DESING_RULESET,rulesDetail.ASSIGN_GLOBAL_ACCESS_MODIFIER_DESC,rulesDetail.PRIORITY_P2));";

    @Override
    public String generate()
    {
        // The text opens with a newline and ends on end with no newline after it.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append(WHEN);
        stringBuilder.append("\n");
        stringBuilder.append(APEXCLASS);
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

        return stringBuilder.toString();
    }

    @Override
    public String generate(String confiString)
    {
        // This rule takes no configuration value, so this form returns null.
        return null;
    }

}
