package com.melvirex.core.logging;

/**
 * Hands each call to the SLF4J logger of the same class; the message format is SLF4J's.
 */
public class Logger {

	private final org.slf4j.Logger logger;

	Logger(org.slf4j.Logger logger) {
		this.logger = logger;
	}

	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	public void debug(String format, Object... arguments) {
		logger.debug(format, arguments);
	}

	public void warn(String format, Object... arguments) {
		logger.warn(format, arguments);
	}

}
