package com.qualavex.nova.trap.rule.impl;

import com.qualavex.nova.trap.generaterules.rule.RuleTemplate;

/**
 * Template for the rule "No test method required for Utility Classes".
 * 
 */
public class TestMethodNotRequiredForUtilityTemplateImpl implements RuleTemplate {
	
	private static String WHEN = "when";
	private static String THEN = "then";
	private static String END = "end";
	private static String RULE_NAME = "rule \"No test method required for Utility Classes\"";
	private static String APEX_CLASS = "apexClass:ApexClass()";
	/**
	 * This is the default comma-separated list of class-name markers. It is used when
	 * generate(String) gets a null config.
	 */
	private static String UTIL_CLASS_NAMES="Util,Utils,Utility,AP";
	
	/**
	 * This is overwritten on every generate(String) call, so the value set here only matters
	 * before the first call.
	 */
	private static String METHOD_NAME = "eval(apexClass.isUtilClassHasTestMethods(\""+UTIL_CLASS_NAMES+"\"))";
	private static String VIOLATION_OBJECT = "Violation violation = new Violation(apexClass.getStartPosition(),rulesDetail.NO_TEST_METHOD_IN_UTILCLASS_RULENAME,rulesDetail.DESING_RULESET,apexClass.getParentName(),rulesDetail.PRIORITY_P2,\"\",rulesDetail.NO_TEST_METHOD_IN_UTILCLASS_DESC);";	
	private static String VIOLATION_COLLECTION = "vioColl.addToCollection(apexClass.getDirectoryPath(),apexClass.getParentName(),violation);";
	
	/*
	 * create String for passing to Apex_Rule_Engine
	 * @see com.qualavex.nova.trap.generaterules.rule.RuleTemplate#generate(java.lang.String)
	 */
	@Override
	public String generate(String configValue) {				
		// A null config falls back to UTIL_CLASS_NAMES. Any other value, even an empty string, is put verbatim
		// inside the quoted argument, so a double quote in configValue would break the generated
		// rule text.
		if(configValue == null){
			// This writes to a static field, so every instance shares the last config that was
			// used.
			METHOD_NAME = "eval(apexClass.isUtilClassHasTestMethods(\""+UTIL_CLASS_NAMES+"\"))";	
		}else{
			METHOD_NAME = "eval(apexClass.isUtilClassHasTestMethods(\""+configValue+"\"))";
		}
		StringBuilder stringBuilder = new StringBuilder();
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
		return stringBuilder.toString();
		
	}	
	@Override
	public String generate() {
		// This template needs configuration, so the no-argument overload always returns null.
		return null;
	}
	}
