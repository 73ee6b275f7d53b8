/*
 * Unchecked exception type with the four usual RuntimeException constructors, each passing message
 * and cause through unchanged.
 */
package com.melvirex.core.exception;

public class BeanReferenceHasCircleException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	public BeanReferenceHasCircleException() {
		super();
	}

	public BeanReferenceHasCircleException(String message, Throwable cause) {
		super(message, cause);
	}

	public BeanReferenceHasCircleException(String message) {
		super(message);
	}

	public BeanReferenceHasCircleException(Throwable cause) {
		super(cause);
	}

}
