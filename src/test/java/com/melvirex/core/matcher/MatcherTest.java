/*
 * Checks the matchers that ServiceLoader builds by name. The package matcher splits on dots and
 * the resource matcher on slashes. The annotation class matchers test for a type-level annotation,
 * and the general one matches only the annotations added to it.
 */
package com.melvirex.core.matcher;

import com.melvirex.core.annotation.Configuration;
import com.melvirex.core.annotation.Service;
import com.melvirex.core.matcher.support.AnnotationClassMatcher;
import com.melvirex.core.toolkit.ServiceLoader;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MatcherTest {

	@Service
	static class AService {
	}

	@Configuration
	@Deprecated
	static class AConfiguration {
	}

	@Test
	void packageMatcherSplitsOnDots() {
		PatternMatcher matcher = ServiceLoader.getService(PatternMatcher.class, "package");
		assertTrue(matcher.isPattern("com.*.Foo"));
		assertFalse(matcher.isPattern("com.acme.Foo"));
		assertTrue(matcher.match("com.**.Foo", "com.a.b.Foo"));
		assertTrue(matcher.match("com.ac?e.*", "com.acme.Bar"));
		// A single * spans one dot-separated segment, so it cannot cover acme.Bar.
		assertFalse(matcher.match("com.*", "com.acme.Bar"));
		// matchStart holds when the path could still grow into a match, as com.acme is the start
		// of com.acme.**.Foo.
		assertTrue(matcher.matchStart("com.acme.**.Foo", "com.acme"));
		assertEquals("b.Foo", matcher.extractPathWithinPattern("com.a.**", "com.a.b.Foo"));
		assertEquals(Map.of("name", "acme"), matcher.extractUriTemplateVariables("com.{name}.Foo", "com.acme.Foo"));
		// The comparator ranks the exact pattern before the ** one, giving a negative result.
		assertTrue(matcher.getPatternComparator("com.acme.Foo").compare("com.acme.Foo", "com.**") < 0);
		assertEquals("com.acme.Foo", matcher.combine("com.acme", "Foo"));
	}

	@Test
	void resourceMatcherIsMadeByNameAndSplitsOnSlashes() {
		PatternMatcher matcher = ServiceLoader.getService(PatternMatcher.class, "resource");
		assertTrue(matcher.match("/a/**/c", "/a/b/x/c"));
		// With no slashes the whole string is one segment, so * here also spans the dots.
		assertTrue(matcher.match("com.*", "com.acme.Bar"));
		assertEquals(Map.of("id", "7"), matcher.extractUriTemplateVariables("/users/{id}", "/users/7"));
	}

	@Test
	void annotationClassMatchersMatchTheirAnnotations() {
		ClassMatcher service = ServiceLoader.getService(ClassMatcher.class, "service_annotation");
		ClassMatcher configuration = ServiceLoader.getService(ClassMatcher.class, "configuration_annotation");
		assertTrue(service.match(AService.class));
		assertFalse(service.match(AConfiguration.class));
		assertTrue(configuration.match(AConfiguration.class));
		assertFalse(configuration.match(AService.class));
		AnnotationClassMatcher annotation = (AnnotationClassMatcher) ServiceLoader.getService(ClassMatcher.class, "annotation");
		// The general matcher starts with no include annotations, so even an annotated class fails
		// until Deprecated is added.
		assertFalse(annotation.match(AConfiguration.class));
		annotation.addIncludeAnnotation(Deprecated.class);
		assertTrue(annotation.match(AConfiguration.class));
		assertFalse(annotation.match(AService.class));
	}

}
