/*
 * Unchecked exception type with the four usual RuntimeException constructors, each passing message
 * and cause through unchanged.
 */
package com.melvirex.core.exception;

public class AutowireBeanDefinitionException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	public AutowireBeanDefinitionException() {
		super();
	}

	public AutowireBeanDefinitionException(String message, Throwable cause) {
		super(message, cause);
	}

	public AutowireBeanDefinitionException(String message) {
		super(message);
	}

	public AutowireBeanDefinitionException(Throwable cause) {
		super(cause);
	}

}
