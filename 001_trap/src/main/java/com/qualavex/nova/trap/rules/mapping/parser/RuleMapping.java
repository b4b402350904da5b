/*
 * JAXB binding for a mapping XML document; its repeated rule elements fill the rule list that the
 * mapping parser reads.
 */
package com.qualavex.nova.trap.rules.mapping.parser;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "mapping")
public class RuleMapping {

	List<MappingFileDetails> ruleList;
	
	
	public List<MappingFileDetails> getRuleList() {
		return ruleList;
	}

	@XmlElement(name = "rule")
	public void setRuleList(List<MappingFileDetails> ruleList) {
		this.ruleList = ruleList;
	}

	
	
	
	
}
