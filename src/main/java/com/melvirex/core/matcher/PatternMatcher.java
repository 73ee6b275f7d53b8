/*
 * String path-matching contract, registered as a prototype-scope extension, covering pattern
 * detection, full and prefix matching, extraction of the in-pattern remainder and of template
 * variables, pattern ordering and the combining of two patterns.
 */
package com.melvirex.core.matcher;

import com.melvirex.core.toolkit.ServiceLoader;

import java.util.Comparator;
import java.util.Map;

@ServiceLoader.Extension(scope = ServiceLoader.ExtensionScope.Prototype)
public interface PatternMatcher {
    boolean isPattern(String path);

    boolean match(String pattern, String path);

    boolean matchStart(String pattern, String path);

    String extractPathWithinPattern(String pattern, String path);

    Map<String, String> extractUriTemplateVariables(String pattern, String path);

    Comparator<String> getPatternComparator(String path);

    String combine(String pattern1, String pattern2);
}
