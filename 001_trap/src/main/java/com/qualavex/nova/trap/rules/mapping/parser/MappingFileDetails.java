package com.qualavex.nova.trap.rules.mapping.parser;

/**
 * One rule of RuleMapping.xml: the rule name a user selects and the RuleTemplate class that
 * generates it, each a child element of "rule".
 */
public class MappingFileDetails {

	private String name;
	/**
	 * The class name as the mapping file gives it; nothing here checks that it exists.
	 */
	private String ruleClass;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRuleClass() {
		return ruleClass;
	}

	public void setRuleClass(String ruleClass) {
		this.ruleClass = ruleClass;
	}
}
