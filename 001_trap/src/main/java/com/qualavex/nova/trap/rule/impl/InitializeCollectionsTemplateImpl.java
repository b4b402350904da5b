/*
 * Emits two rules that flag uninitialised collections, at priority P3 under the
 * INITIALIZECOLLECTIONS rule name and ruleset. One works over ApexVariableStatement facts using
 * isCollectionNotInitialzed(), the other over ApexProperyGetter facts using
 * checkApexPropertyIsCollection(). Each match builds one Violation from the fact's start position
 * and parent name. It adds that Violation to the bound ApexViolationCollection under the fact's
 * directory path and parent name.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class InitializeCollectionsTemplateImpl implements RuleTemplate {
	
	
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	
	
	/**
	 * Appends the variable-statement rule first, then the property rule; neither has a salience
	 * line.
	 */
	@Override
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Initialize Collections\"");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append("apexVariableStatement: ApexVariableStatement();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("eval(apexVariableStatement.isCollectionNotInitialzed() )");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexVariableStatement.getStartPosition(),rulesDetail.INITIALIZECOLLECTIONS_RULENAME,rulesDetail.INITIALIZECOLLECTIONS_RULESET,apexVariableStatement.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.INITIALIZECOLLECTIONS_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexVariableStatement.getDirectoryPath(),apexVariableStatement.getParentName(),violation);");
		stringBuilder.append("\n");
		stringBuilder.append(END);
		stringBuilder.append("\n");
		
		// These two newlines, plus the one closing the first rule, leave two blank lines before
		// the second rule header.
		stringBuilder.append("\n");
		stringBuilder.append("\n");
		stringBuilder.append("rule \"Initialize Varaible Property Collections\"");
		stringBuilder.append("\n");
		stringBuilder.append(WHEN);
		stringBuilder.append("\n");
		stringBuilder.append(" apexProperty: ApexProperyGetter();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		// The property rule's only test is checkApexPropertyIsCollection(). The Violation built
		// below uses the same rule name, ruleset, priority and description as the first rule.
		stringBuilder.append("eval( apexProperty.checkApexPropertyIsCollection())");
		stringBuilder.append("\n");
		stringBuilder.append(THEN);
		stringBuilder.append("\n");
		stringBuilder.append("Violation violation = new Violation(apexProperty.getStartPosition(),rulesDetail.INITIALIZECOLLECTIONS_RULENAME,rulesDetail.INITIALIZECOLLECTIONS_RULESET,apexProperty.getParentName(),rulesDetail.PRIORITY_P3,\"\",rulesDetail.INITIALIZECOLLECTIONS_DESC);");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl.addToCollection(apexProperty.getDirectoryPath(),apexProperty.getParentName(),violation);");
		stringBuilder.append("\n");
		// No newline follows this end, so the text stops at the keyword.
		stringBuilder.append(END);
		return stringBuilder.toString();
	}
	
	/**
	 * Ignores its argument and returns null.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}



}
