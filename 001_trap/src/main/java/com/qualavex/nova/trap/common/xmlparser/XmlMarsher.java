package com.qualavex.nova.trap.common.xmlparser;

import java.io.OutputStream;

/**
 * @XmlMarsher class is used to contract
 *
 */
public interface XmlMarsher {
	
	/**
	 * The annotation applies to the method below despite the comment in between.
	 */
	@SuppressWarnings("rawtypes")

	/**@param outStream 
	 * @param clazz 
	 * @param model 
	 * Used to marsher xml
	 */
	void marshler(OutputStream outStream, Class clazz, Object model);
}
