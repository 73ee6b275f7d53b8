/*
 * Checks that PackageScanner finds classes both in the test classes and in a library jar, and that
 * a wildcard pattern narrows the result to matching class names.
 */
package com.melvirex.core.scanner;

import com.melvirex.core.app.extra.ExtraService;
import com.melvirex.core.app.plugin.RecordingPatternMatcher;
import org.junit.jupiter.api.Test;
import org.slf4j.event.Level;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PackageScannerTest {

	@Test
	void findsClassesInFoldersAndJarsByPackageAndPattern() {
		PackageScanner packageScanner = new PackageScanner();
		packageScanner.addPattern("com.melvirex.core.app.extra");
		packageScanner.addPattern("org.slf4j.event");
		Set<Class<?>> classes = packageScanner.scan();
		assertTrue(classes.contains(ExtraService.class));
		assertTrue(classes.contains(Level.class));
		PackageScanner patternScanner = new PackageScanner();
		// The * segments match any package segment and any class name that starts with
		// RecordingPattern, leaving only RecordingPatternMatcher here.
		patternScanner.addPattern("com.melvirex.core.app.*.RecordingPattern*");
		assertEquals(Set.of(RecordingPatternMatcher.class), patternScanner.scan());
	}

}
