/*
 * Reads a rules XML file from a path, unmarshals it through JAXB into a rule file object, and
 * turns its rules into a map keyed by rule name. The stream comes from the settings file helper
 * and is closed after unmarshalling, whether or not that succeeds.
 */
package com.qualavex.nova.trap.rulefile.parser;

import com.qualavex.nova.trap.common.xmlparser.jaxb.JaxbXMLUnMarsherImpl;
import com.qualavex.nova.trap.util.NovacopSettingsFileUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class RuleFileParser {
	
	public HashMap<String, RuleFileDetails> getParsedXml(String xmlPath) {
		String normalizedXmlPath = FilenameUtils.normalize(xmlPath);
		HashMap<String, RuleFileDetails> ruleMap=new HashMap<String, RuleFileDetails>();
		InputStream inputStream = NovacopSettingsFileUtils
				.getInputStream(normalizedXmlPath);
		JaxbXMLUnMarsherImpl jaxbUnmarsher = new JaxbXMLUnMarsherImpl();
		// A missing or unopenable file gives a null stream, so the method returns an empty map.
		if (null != inputStream) {
			RuleFile parsedXml=null;
			try {
				parsedXml = (RuleFile) jaxbUnmarsher.unmarsher(
						inputStream, RuleFile.class);
			} finally {
				IOUtils.closeQuietly(inputStream);
			}
			
			List<RuleFileDetails> ruleFileDetails=parsedXml.getRuleList();
			if(ruleFileDetails!=null && !ruleFileDetails.isEmpty()){
			for(RuleFileDetails ruleProperties:ruleFileDetails){
				// Each map value is a fresh object holding a copy of the four rule fields.
				RuleFileDetails rule=new RuleFileDetails();
				rule.setRuleset(ruleProperties.getRuleset());
				rule.setName(ruleProperties.getName());
				rule.setPriority(ruleProperties.getPriority());
				rule.setConfiguration(ruleProperties.getConfiguration());
				// When two rules share a name, the later one overwrites the earlier.
				ruleMap.put(ruleProperties.getName(), rule);
			}
			}
		
			
		}
		return ruleMap;
	}

}
