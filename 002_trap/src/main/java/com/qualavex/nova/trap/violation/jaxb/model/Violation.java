package com.qualavex.nova.trap.violation.jaxb.model;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * This class is an external representation of one violation of a rule, written as a "violation"
 * element of a file in violation.xml. Two violations are equal when all their values are.
 */
public class Violation {

	/**
	 * A primitive, so a violation read without a "lineno" attribute gets 0, which also counts in
	 * equals and hashCode.
	 */
	private long lineNo;
	private String ruleName;
	private String ruleSet;
	private String fileName;
	private String priority;
	private String governorLimit;
	private String description;

	/**
	 * JAXB needs this no-argument constructor to create a violation before filling it through the
	 * setters.
	 */
	public Violation() {
	}

	/**
	 * @param lineNo the line of the offending construct
	 * @param ruleName the name of the broken rule
	 * @param ruleSet the ruleset of the rule
	 * @param fileName the name of the file holding the construct
	 * @param priority the priority of the rule, P1 to P4
	 * @param governorLimit "yes" when the rule guards a governor limit, blank otherwise
	 * @param description what the rule asks for
	 */
	public Violation(long lineNo, String ruleName, String ruleSet, String fileName, String priority,
			String governorLimit, String description) {
		this.lineNo = lineNo;
		this.ruleName = ruleName;
		this.ruleSet = ruleSet;
		this.fileName = fileName;
		this.priority = priority;
		this.governorLimit = governorLimit;
		this.description = description;
	}

	public long getLineNo() {
		return lineNo;
	}

	@XmlAttribute(name = "lineno")
	public void setLineNo(long lineNo) {
		this.lineNo = lineNo;
	}

	public String getRuleName() {
		return ruleName;
	}

	@XmlAttribute(name = "rulename")
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getRuleSet() {
		return ruleSet;
	}

	@XmlAttribute(name = "ruleset")
	public void setRuleSet(String ruleSet) {
		this.ruleSet = ruleSet;
	}

	public String getFileName() {
		return fileName;
	}

	@XmlAttribute(name = "filename")
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPriority() {
		return priority;
	}

	@XmlAttribute
	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getGovernorLimit() {
		return governorLimit;
	}

	@XmlAttribute(name = "governorlimit")
	public void setGovernorLimit(String governorLimit) {
		this.governorLimit = governorLimit;
	}

	public String getDescription() {
		return description;
	}

	@XmlAttribute
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Violation)) {
			return false;
		}
		Violation other = (Violation) obj;
		// Every field counts, and Objects.equals treats two null values as equal; a violation
		// repeated at the same line with the same texts is therefore equal to the first.
		return lineNo == other.lineNo && Objects.equals(ruleName, other.ruleName)
				&& Objects.equals(ruleSet, other.ruleSet) && Objects.equals(fileName, other.fileName)
				&& Objects.equals(priority, other.priority)
				&& Objects.equals(governorLimit, other.governorLimit)
				&& Objects.equals(description, other.description);
	}

	@Override
	public int hashCode() {
		// Built from the same fields as equals; keep the two in step, or equal violations may hash
		// apart in sets and maps.
		return Objects.hash(lineNo, ruleName, ruleSet, fileName, priority, governorLimit, description);
	}
}
