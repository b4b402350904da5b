/*
 * Produces a DRL rule that calls isLineNoCorrect on ApexClass facts, passing a character limit as
 * a quoted string. When that call holds, the rule adds the list from
 * RuleEngineHelper.getViolationList, built from the class's line-length violations, to the
 * ApexViolationCollection. Only generate(String) builds the text. It first rewrites the static
 * METHOD_NAME from its argument, so the limit from the latest call stays in that shared field
 * until the next call replaces it.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidMaxCharPerLineTemplateImpl implements RuleTemplate {

    private static String RULE_NAME = "rule \"Avoid max characters per line \"";

    private static String APEX_CLASS = "apexClass:ApexClass()";

    /**
     * Default limit used when generate(String) receives null; it is a string because it is spliced
     * into the DRL inside quotes.
     */
    private static String MAX_CHAR_LENGTH = "125";

    /**
     * Reassigned by every generate(String) call, so this initial value only matters before the
     * first call.
     */
    private static String METHOD_NAME = "eval(apexClass.isLineNoCorrect(\"" + MAX_CHAR_LENGTH + "\"))";

    /**
     * Besides the rule metadata read from RulesDetail, the ApexClass fact itself is passed as the
     * last argument to getViolationList.
     */
    private static String VIOLATION_COLLECTION = "vioColl.addToCollection("
            + "apexClass.getDirectoryPath(),"
            + "apexClass.getParentName(),"
            + "RuleEngineHelper.getViolationList("
            + "apexClass.getCharactersInALineViolationList(),"
            + "rulesDetail.AVOID_MAX_CHARACTERS_PER_LINE_RULENAME," 
            + "rulesDetail.BASIC_RULESET," 
            + "rulesDetail.AVOID_MAX_CHARACTERS_PER_LINE_DESC," 
            + "rulesDetail.PRIORITY_P4," 
            + "apexClass));";  

    @Override
    public String generate() {
        return null;

    }

    /**
     * @returns AvoidMaxCharPerLineTemplateImpl's DRL rule, using the given
     * maximum line length or MAX_CHAR_LENGTH when none is given.
     * 
     */
    public String generate(String confiString) {
        // Example: generate(null) yields eval(apexClass.isLineNoCorrect("125")), while
        // generate("100") yields the same line with "100"; the argument is inserted unchanged.
        if (confiString == null) {
            METHOD_NAME = "eval(apexClass.isLineNoCorrect(\"" + MAX_CHAR_LENGTH + "\"))";
        } else {
            METHOD_NAME = "eval(apexClass.isLineNoCorrect(\"" + confiString + "\"))";
        }
        // Conditions bind apexClass, vioColl and rulesDetail, the three names the consequence
        // refers to, before the eval line.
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
        stringBuilder.append(VIOLATION_COLLECTION);
        stringBuilder.append("\n");
        stringBuilder.append("end");
        return stringBuilder.toString();
    }

    public static void main(String args[]) {

        new AvoidMaxCharPerLineTemplateImpl();

    }

}
