package com.qualavex.nova.trap.cmdline;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;

/**
 * Logs the warnings and errors of an XSL transformation.
 */
public class MyErrorListener implements ErrorListener {

	private static final Logger LOGGER = Logger.getLogger(MyErrorListener.class);

	/**
	 * warning and error only log, so the transformation goes on after them; only fatalError stops
	 * it, by throwing the exception on.
	 */
	@Override
	public void warning(TransformerException exception) {
		LOGGER.warn(exception.getMessageAndLocation());
	}

	@Override
	public void error(TransformerException exception) {
		LOGGER.error(exception.getMessageAndLocation());
	}

	/**
	 * Logs the error and throws it on, which ends the transformation.
	 */
	@Override
	public void fatalError(TransformerException exception) throws TransformerException {
		LOGGER.error(exception.getMessageAndLocation());
		throw exception;
	}
}
