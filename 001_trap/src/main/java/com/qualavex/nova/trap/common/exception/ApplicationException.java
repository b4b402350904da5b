package com.qualavex.nova.trap.common.exception;

/**
 * Unchecked wrapper for failures of a handler or of the rule engine; only the cause is kept.
 */
public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the given exception.
	 */
	public ApplicationException(Exception exp) {
		// The message becomes the cause's toString, or null when the cause is null.
		super(exp);
	}
}
