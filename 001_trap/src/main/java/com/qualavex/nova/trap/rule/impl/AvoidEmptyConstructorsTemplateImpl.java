/*
 * Produces the DRL text of the "Avoid empty constructors" rule over ApexClass facts. generate()
 * appends the header, when, the class, vioColl and rulesDetail patterns, and an eval on the
 * class's empty-constructor check. It then appends then, a consequence that files the class's
 * empty-constructor violations with design ruleset and priority P2, and end. The configurable form
 * returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidEmptyConstructorsTemplateImpl implements RuleTemplate
{

    private static String RULE_NAME = "rule \"Avoid empty constructors\"";

    private static String APEXCLASS = "apexClass:ApexClass()";

    private static String METHOD_NAME = "eval(apexClass.isConstructorEmpty())";

    private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),RuleEngineHelper.getViolationList(apexClass.getEmptyConstrViolationList(),rulesDetail.AVOID_EMPTY_CONSTRUCTOR_RULENAME,rulesDetail.DESING_RULESET,rulesDetail.AVOID_EMPTY_CONSTRUCTOR_DESC,rulesDetail.PRIORITY_P2));";

    @Override
    public String generate()
    {
        // The when, then and end keywords are written inline here; they equal the interface
        // constants, so the output has the same shape as the other rules.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append("when");
        stringBuilder.append("\n");
        stringBuilder.append(APEXCLASS);
        stringBuilder.append("\n");
        stringBuilder.append("vioColl:ApexViolationCollection();");
        stringBuilder.append("\n");
        stringBuilder.append("rulesDetail:RulesDetail();");
        stringBuilder.append("\n");
        stringBuilder.append(METHOD_NAME);
        stringBuilder.append("\n");
        stringBuilder.append("then");
        stringBuilder.append("\n");
        stringBuilder.append(VIOLATION_COLLECTION);
        stringBuilder.append("\n");
        stringBuilder.append("end");

        return stringBuilder.toString();
    }

    @Override
    public String generate(String confiString)
    {
        // This rule takes no configuration value, so this form returns null.
        return null;
    }

}
