package com.qualavex.nova.trap.common.xmlparser;

import java.io.OutputStream;

/**
 * @XmlMarsher class is used to contract
 *
 */
public interface XmlMarsher {
	
	/**@param outStream 
	 * @param clazz 
	 * @param model 
	 * Used to marsher xml
	 */
	@SuppressWarnings("rawtypes")
	void marshler(OutputStream outStream, Class clazz, Object model);
}
