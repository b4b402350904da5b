/*
 * Reads a mapping XML file, unmarshals it through JAXB and builds a map from each rule name to its
 * rule class string. The input stream is closed in a finally block once unmarshalling ends.
 */
package com.qualavex.nova.trap.rules.mapping.parser;

import com.qualavex.nova.trap.common.xmlparser.jaxb.JaxbXMLUnMarsherImpl;
import com.qualavex.nova.trap.util.NovacopSettingsFileUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class RuleMappingParser {
	
public HashMap<String,String> getParsedXml(String xmlPath) {
	String normalizedXmlPath = FilenameUtils.normalize(xmlPath);
	HashMap<String, String> ruleMap=new HashMap<String,String>();
	InputStream inputStream = NovacopSettingsFileUtils
			.getInputStream(normalizedXmlPath);
	JaxbXMLUnMarsherImpl jaxbUnmarsher = new JaxbXMLUnMarsherImpl();
	// A null stream, as for a missing file, leaves the result empty.
	if (null != inputStream) {
		RuleMapping parsedXml=null;
		try {
			parsedXml = (RuleMapping) jaxbUnmarsher.unmarsher(
					inputStream, RuleMapping.class);
		} finally {
			IOUtils.closeQuietly(inputStream);
		}
		
		List<MappingFileDetails> mappingFileDetails=parsedXml.getRuleList();
		if(mappingFileDetails!=null && !mappingFileDetails.isEmpty()){
		for(MappingFileDetails ruleMappingProperties:mappingFileDetails){
			// A repeated name keeps only the last class listed.
			ruleMap.put(ruleMappingProperties.getName(),
					ruleMappingProperties.getRuleClass());
		}
		}
		
	}
	return ruleMap;
}

}
