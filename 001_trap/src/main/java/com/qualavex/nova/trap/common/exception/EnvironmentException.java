/*
 * Unchecked exception that wraps another exception; both constructors hand only that exception to
 * the superclass.
 */
package com.qualavex.nova.trap.common.exception;

public class EnvironmentException extends RuntimeException{

	public EnvironmentException(Exception exp, Object message) {
		super (exp);
	}

	public EnvironmentException(Exception exp) {
		super (exp);
	}
}
