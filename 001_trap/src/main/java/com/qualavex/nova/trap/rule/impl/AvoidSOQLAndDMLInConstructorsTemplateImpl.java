/*
 * Produces DRL text for a rule over ApexClass facts whose isNoSOQLDMLStatementsInConstructor()
 * evaluates to true. Its consequence collects the class's constructor SOQL/DML violations through
 * RuleEngineHelper.getViolationList, with the DESING_RULESET ruleset and P2 priority from
 * RulesDetail. It records them in ApexViolationCollection under the class's directory path and
 * parent name. The no-argument generate() writes the whole rule.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidSOQLAndDMLInConstructorsTemplateImpl implements RuleTemplate{
	private static String WHEN="when";
	private static String THEN="then";
	private static String END="end";
	private static String RULE_NAME="rule \"Avoid SOQL/DML in Constructors\"";
	private static String APEX_CLASS="apexClass:ApexClass()";
	private static String METHOD_NAME="eval(apexClass.isNoSOQLDMLStatementsInConstructor())";
	/**
	 * The ruleset is referenced as rulesDetail.DESING_RULESET, and this spelling must match the
	 * field on RulesDetail for the consequence to resolve.
	 */
	private static String VIOLATION_COLLECTION ="vioColl.addToCollection("
		+"apexClass.getDirectoryPath(),"
		+"apexClass.getParentName(),"
		+"RuleEngineHelper.getViolationList("
		+"apexClass.getNoSQLDMLInConstrViolationsList(),"
		+"rulesDetail.AVOID_SOQL_DML_INSIDE_CONSTRUCTOR_RULENAME,"
		+"rulesDetail.DESING_RULESET," 
		+"rulesDetail.AVOID_SOQL_DML_INSIDE_CONSTRUCTOR_DESC,"
		+"rulesDetail.PRIORITY_P2));";



	/**
	 * @returns AvoidSOQLAndDMLInConstructorsTemplateImpl DRL rule.
	 * 
	 */
	@Override
	public String generate() {
		// Conditions bind apexClass, vioColl and rulesDetail before the eval, then one consequence
		// statement runs before end.
		StringBuilder stringBuilder=new StringBuilder();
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
		return stringBuilder.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}

}
