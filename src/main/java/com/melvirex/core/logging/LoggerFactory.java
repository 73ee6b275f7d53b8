/*
 * Builds this package's Logger around SLF4J's logger for the given class.
 */
package com.melvirex.core.logging;

public final class LoggerFactory {

	private LoggerFactory() {
	}

	public static Logger getLogger(Class<?> type) {
		return new Logger(org.slf4j.LoggerFactory.getLogger(type));
	}

}
