/*
 * Checks that RecordingPlugin starts after the built-in cache plugin and before the scan, that the
 * package it adds yields ExtraService as a bean, and that it stops on close. The second test sets
 * the package pattern matcher option to recording. It expects that matcher to see both scanned
 * class names and interceptor method names.
 */
package com.melvirex.core.app.plugin;

import com.melvirex.core.BootStrap;
import com.melvirex.core.Constant;
import com.melvirex.core.app.extra.ExtraService;
import com.melvirex.core.cache.interceptor.CacheInterceptor;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginTest {

	@Test
	void userPluginStartsAfterTheBuiltInOnesBeforeTheScanAndStopsOnClose() {
		RecordingPlugin.EVENTS.clear();
		BootStrap bootStrap = BootStrap.run(PluginTest.class);
		assertEquals("start, cache plugin started: true", RecordingPlugin.EVENTS.get(0));
		assertNotNull(bootStrap.getApplicationContext().getBeanContainer().getBean(ExtraService.class));
		bootStrap.getApplicationContext().close();
		assertTrue(RecordingPlugin.EVENTS.contains("stop"));
	}

	@Test
	void packagePatternMatcherOptionChoosesTheMatcher() {
		BootStrap.run(PluginTest.class).getApplicationContext().close();
		// With no option set, the default matcher is used, so the recording matcher has seen
		// nothing yet.
		assertTrue(RecordingPatternMatcher.PATHS.isEmpty());
		System.setProperty(Constant.O_PACKAGE_PATTERN_MATCHER.getName(), "recording");
		try {
			BootStrap.run(PluginTest.class).getApplicationContext().close();
		} finally {
			System.clearProperty(Constant.O_PACKAGE_PATTERN_MATCHER.getName());
		}
		assertTrue(RecordingPatternMatcher.PATHS.contains(PluginTest.class.getName()), "scanner");
		assertTrue(RecordingPatternMatcher.PATHS.contains(CacheInterceptor.class.getName() + ".cacheAround"), "interceptor plugin");
	}

}
