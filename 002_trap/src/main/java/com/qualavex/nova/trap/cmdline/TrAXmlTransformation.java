/*
 * Applies an XSL stylesheet to an XML file and writes the indented result to a file. It selects
 * the Saxon factory through a system property before creating the factory.
 */
package com.qualavex.nova.trap.cmdline;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public class TrAXmlTransformation implements XmlTransformer {

	private static final Logger LOGGER = Logger.getLogger(TrAXmlTransformation.class);

	@Override
	public void transform(String sourceName, String xslName, String resultName, String... parameter) {
		try {

			// This sets a process-wide property, and it must come before newInstance so that the
			// Saxon factory class is the one loaded.
			System.setProperty("javax.xml.transform.TransformerFactory",
					"net.sf.saxon.TransformerFactoryImpl");
			TransformerFactory factory = TransformerFactory.newInstance();

			StreamSource xslStream = new StreamSource(new java.io.File(xslName));

			Transformer transformer = factory.newTransformer(xslStream);

			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setErrorListener(new MyErrorListener());

			StreamSource in = new StreamSource(new java.io.File(sourceName));
			StreamResult out = new StreamResult(new java.io.File(resultName));
			// A TransformerException is logged but not thrown, so a missing XML or XSL file leaves
			// no report and raises no error.
			transformer.transform(in, out);
		} catch (TransformerException te) {
			// getMessageAndLocation adds the source position to the message where one is known.
			LOGGER.error(te.getMessageAndLocation(), te);
		}
	}

}
