/*
 * Builds the text of one DRL rule that matches each ApexLoop fact whose
 * isLoopUsedToAddElementsToLst() is true. Its conditions also bind the RulesDetail and
 * ApexViolationCollection facts. Its consequence creates a Violation at the loop's start position
 * and adds it to the collection under the loop's directory path and parent name. The no-argument
 * generate() joins the static fragments below in a fixed when/then/end order.
 */
package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

public class AvoidLoopAddOnlyCollectionTemplateImpl implements RuleTemplate{

	private static String RULE_NAME="rule \"Avoid for loop to just add elements  to collection\"";
	private static String APEX_LOOP=" apexLoop:ApexLoop();";
	private static String METHOD_NAME="eval(apexLoop.isLoopUsedToAddElementsToLst())";
	/**
	 * The Violation arguments are the loop's start position, rule name, ruleset, parent name,
	 * priority, a string literal and description, in that order.
	 */
	private static String VIOLATION_OBJECT="Violation violation = new Violation( "
		+"apexLoop.getStartPosition(),"
		+"rulesDetail.AVOID_LOOP_ONLY_ADD_COLL_RULENAME,"
		+"rulesDetail.OPTIMIZATION_RULESET,"
		+" apexLoop.getParentName(),"
		+"rulesDetail.PRIORITY_P2,"
		+"\"\","
		+"rulesDetail.AVOID_LOOP_ONLY_ADD_COLL_DESC);";
    
    /**
     * Uses the local variable violation declared by VIOLATION_OBJECT, so this statement must be
     * appended after that fragment in the then block.
     */
    private static String VIOLATION_COLLECTION ="vioColl.addToCollection("
		+"apexLoop.getDirectoryPath(),"
		+"apexLoop.getParentName(),"
		+"violation)"
		+";";
    

	/**
	 * @returns AvoidLoopAddOnlyCollectionTemplateImpl's DRL rule.
	 * 
	 */
	@Override
	public String generate() {
		// Each fragment is followed by a line break, so every pattern, the eval and both
		// consequence statements sit on separate lines between the rule header and end.
		StringBuilder stringBuilder=new StringBuilder();
		stringBuilder.append("\n");
		stringBuilder.append(RULE_NAME);
		stringBuilder.append("\n");
		stringBuilder.append("when");
		stringBuilder.append("\n");
		stringBuilder.append(APEX_LOOP);
		stringBuilder.append("\n");
		stringBuilder.append("rulesDetail:RulesDetail();");
		stringBuilder.append("\n");
		stringBuilder.append("vioColl:ApexViolationCollection();");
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
		return stringBuilder.toString();
	}

	@Override
	public String generate(String confiString) {
		return null;
	}

}
