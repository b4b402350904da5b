package com.qualavex.nova.trap.rulefile.parser;

/**
 * One rule of RulesFile.xml: its ruleset, name, priority and optional configuration value, each
 * a child element of "rule".
 */
public class RuleFileDetails {

	private String ruleset;
	private String name;
	/**
	 * Held as text exactly as read; nothing here checks that it is a number.
	 */
	private String priority;
	/**
	 * Stays null when no value is set.
	 */
	private String configuration;

	public String getRuleset() {
		return ruleset;
	}

	public void setRuleset(String ruleset) {
		this.ruleset = ruleset;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}
}
