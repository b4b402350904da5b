/*
 * Produces one naming rule for ApexMethod facts, which fires when isProperGetterSetterName()
 * evaluates true. The consequence creates a priority P4 Violation in the NAMING ruleset at the
 * method's start position. It adds that violation to vioColl under the method's directory path and
 * parent name. generate() writes the fields between literal when, then and end lines, and
 * generate(String) returns null.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class GetSetMethodsNamingConventionTemplateImpl implements RuleTemplate {

    private static String RULE_NAME = "rule \"Use proper naming convention for getter and setter methods\"";
    private static String APEX_METHOD = "apexMethod:ApexMethod();";
    private static String METHOD_NAME = "eval(apexMethod.isProperGetterSetterName())";
    /**
     * The arguments come in the same order as in the other templates: start position, rule name,
     * ruleset, parent name, priority, an empty string, then the description.
     */
    private static  String VIOLATION_OBJECT = "Violation violation = new Violation( apexMethod.getStartPosition(),rulesDetail.USE_PROPER_NAMING_CONVENTION_FOR_GETTER_AND_SETTER_METHODS,rulesDetail.NAMING_RULESET, apexMethod.getParentName(),rulesDetail.PRIORITY_P4,\"\",rulesDetail.USE_PROPER_NAMING_CONVENTION_FOR_GETTER_AND_SETTER_DESC);";
    private  static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),violation);";


    @Override
    public String generate() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append(RULE_NAME);
        stringBuilder.append("\n");
        stringBuilder.append("when");
        stringBuilder.append("\n");
        stringBuilder.append(APEX_METHOD);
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
        // The output ends here without a trailing newline.
        stringBuilder.append("end");

        return stringBuilder.toString();
    }

    @Override
    public String generate(String confiString) {
        return null;
    }
}
