/*
 * Contract for reading an XML input stream into an object of the given class.
 */
package com.qualavex.nova.trap.common.xmlparser;

import java.io.InputStream;

public interface XMLUnMarsher {

	Object unmarsher(InputStream ioStream, Class clazz);

}
