/*
 * Unchecked exception that wraps another exception, with or without its own message, so callers
 * need not declare it.
 */
package com.qualavex.nova.trap.common.exception;

public class DataValidationException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	public DataValidationException(String message, Exception e) {
		super(message,e);
	}

	public DataValidationException(Exception e) {
		super(e);
	}

}
