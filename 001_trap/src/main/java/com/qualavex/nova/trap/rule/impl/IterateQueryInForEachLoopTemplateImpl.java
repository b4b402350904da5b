/*
 * Produces one rule over ApexMethod facts, with no salience line, that fires when
 * isIterQueryNotUsedInLoop() is true. It adds the method's getIterQueryNotUsedInLoopVioLst() to
 * the collection, keyed by directory path and parent name. RuleEngineHelper.getViolationList first
 * turns that list into violations under the OPTIMIZATION ruleset at priority P1.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class IterateQueryInForEachLoopTemplateImpl  implements RuleTemplate {
	private static String RULE_NAME = "rule \"Iterate query in 'for-each' loop\"";
	/**
	 * Binds the ApexMethod fact as apexMethod; METHOD_NAME and VIOLATION_COLLECTION refer to that
	 * name.
	 */
	private static String APEXCLASS = "apexMethod:ApexMethod()";
	private static String METHOD_NAME = "eval(apexMethod.isIterQueryNotUsedInLoop())";
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexMethod.getDirectoryPath(),apexMethod.getParentName(),RuleEngineHelper.getViolationList(apexMethod.getIterQueryNotUsedInLoopVioLst(),rulesDetail.ITERATE_QUERY_IN_FOR_LOOP_RULENAME,rulesDetail.OPTIMIZATION_RULESET,rulesDetail.ITERATE_QUERY_IN_FOR_LOOP_DESC,rulesDetail.PRIORITY_P1));";
	
	@Override
	public String generate() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		// The keywords are written inline here rather than through constants, and the emitted text
		// has the same shape as the other templates.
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
	
	/**
	 * Returns null for any argument.
	 */
	@Override
	public String generate(String confiString) {
		return null;
	}

}
