package com.qualavex.nova.trap.common.xmlparser.jaxb;

import com.qualavex.nova.trap.common.exception.DataValidationException;
import com.qualavex.nova.trap.common.xmlparser.XmlMarsher;

import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * @JaxbXmlMarsherImpl writes an Object as xml; the write-side twin of JaxbXMLUnMarsherImpl
 *
 */
public class JaxbXmlMarsherImpl implements XmlMarsher {

	/**
	 * Marshals the model to the stream, which stays open for the caller to close.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void marshler(OutputStream outStream, Class clazz, Object model) {
		try {
			// The context is built from clazz on every call, so the model must be bindable through
			// that class.
			Marshaller marshaller = JAXBContext.newInstance(clazz).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.marshal(model, outStream);
		} catch (JAXBException e) {
			// JAXBException is checked; callers get it unchecked, with the cause kept.
			throw new DataValidationException("Xml marsher error", e);
		}
	}
}
