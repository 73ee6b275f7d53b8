package com.melvirex.core;

import com.melvirex.core.option.Option;

/**
 * Options read from the configuration; a user sets one as a JVM system property of the option's
 * name, else its default applies.
 */
public final class Constant {

	/**
	 * Name of the CacheManager extension that the cache plugin loads.
	 */
	public static final Option<String> O_CACHE_MANAGER = new Option<>("melvirex.cache.manager", "default");

	/**
	 * Name of the PatternMatcher extension that matches package and class names.
	 */
	public static final Option<String> O_PACKAGE_PATTERN_MATCHER = new Option<>("melvirex.package.pattern.matcher", "package");

	private Constant() {
	}

}
