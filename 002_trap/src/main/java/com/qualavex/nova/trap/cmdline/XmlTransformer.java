package com.qualavex.nova.trap.cmdline;

/**
 * Implementations read sourceName, apply the stylesheet at xslName and write the result to
 * resultName; parameter is optional.
 */
public interface XmlTransformer {

	/**
	 * Used to transform the XML file for report generation.
	 * 
	 * @param sourceName
	 * @param xslName
	 * @param resultName
	 * @param parameter
	 */
	public void transform(String sourceName, String xslName, String resultName,
			String... parameter);

}
