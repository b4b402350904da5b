/*
 * JAXB binding for a rules XML document, whose root element is rules, filled by the rule file
 * parser.
 */
package com.qualavex.nova.trap.rulefile.parser;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "rules")
public class RuleFile {

	List<RuleFileDetails> ruleList;
	
	
	public List<RuleFileDetails> getRuleList() {
		return ruleList;
	}

	/**
	 * Each repeated rule child element becomes one entry in this list.
	 */
	@XmlElement(name = "rule")
	public void setRuleList(List<RuleFileDetails> ruleList) {
		this.ruleList = ruleList;
	}

	
	
	


	
}
