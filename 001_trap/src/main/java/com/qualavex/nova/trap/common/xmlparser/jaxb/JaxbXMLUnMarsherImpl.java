/*
 * Reads an XML stream into an object of the requested class with JAXB. The stream goes through a
 * StAX reader that has namespace processing and external entity support turned off. Any failure
 * reaches the caller as a DataValidationException.
 */
package com.qualavex.nova.trap.common.xmlparser.jaxb;

import com.qualavex.nova.trap.common.exception.DataValidationException;
import com.qualavex.nova.trap.common.xmlparser.XMLUnMarsher;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

/**
 * @JaxbXMLUnMarsherImpl loads the xml file into Object
 *
 */
public class JaxbXMLUnMarsherImpl implements XMLUnMarsher {

	@Override
	public Object unmarsher(InputStream ioStream, Class clazz) {
		
		try {
			// A new context is built from the passed class on every call, so nothing is cached
			// between calls.
			JAXBContext context = JAXBContext.newInstance(clazz);
			Unmarshaller m = context.createUnmarshaller();
			XMLInputFactory xif = XMLInputFactory.newInstance();
			// With namespace processing off, the reader hands elements to JAXB without namespace
			// URIs.
			xif.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
			// external entities are not resolved while reading the xml
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			StreamSource source = new StreamSource(ioStream);
			XMLStreamReader xsr = xif.createXMLStreamReader(source);
			// The result is typed Object, so the caller has to cast it to the class it asked for.
			return m.unmarshal(xsr);
		} catch (JAXBException e) {
			// Both catch blocks wrap the cause with the same message, so JAXB errors and factory
			// or stream errors look alike to callers.
			throw new DataValidationException("Xml marsher error", e);
		}catch (Exception e) {
    		throw new DataValidationException("Xml marsher error", e);
		}

	}

}
