package com.qualavex.nova.trap.generaterules.rule;

/**
 * @RuleTemplate :This interface is used to generate drl rule
 *
 */
public interface RuleTemplate {

	/**
	 * Keywords shared by every generated drl rule; some implementations declare their own copies
	 * with the same values.
	 */
	public String WHEN = "when";
	public String THEN = "then";
	public String END = "end";

	/**
	 * Builds a rule using a configuration value; implementations that do not take one return null.
	 */
	String generate(String confiString);

	/**
	 * Builds a rule with no configuration; implementations that need a value return null.
	 */
	String generate();

}
