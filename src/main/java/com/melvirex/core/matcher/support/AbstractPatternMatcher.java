/*
 * Adapts Spring's AntPathMatcher to the PatternMatcher interface, with the path separator chosen
 * by the subclass through the constructor. Each object builds one matcher, and each interface
 * method forwards its arguments unchanged, so the handling of wildcards, variables, extraction,
 * combining and pattern ordering is all AntPathMatcher's.
 */
package com.melvirex.core.matcher.support;

import com.melvirex.core.matcher.PatternMatcher;
import org.springframework.util.AntPathMatcher;

import java.util.Comparator;
import java.util.Map;

/**
 * Ant-style matching ('?', '*', '**' and {name} variables) over paths split by the given
 * separator; each method hands on to Spring's AntPathMatcher.
 */
public abstract class AbstractPatternMatcher implements PatternMatcher {
    private final AntPathMatcher antPathMatcher;

    public AbstractPatternMatcher(String pathSeparator) {
        // The separator decides what counts as a segment. With "." the class name a.b.C splits
        // into three segments, so '*' matches one name part and '**' matches any number of parts.
        this.antPathMatcher = new AntPathMatcher(pathSeparator);
    }

    @Override
    public boolean isPattern(String path) {
        return antPathMatcher.isPattern(path);
    }

    @Override
    public boolean match(String pattern, String path) {
        return antPathMatcher.match(pattern, path);
    }

    @Override
    public boolean matchStart(String pattern, String path) {
        return antPathMatcher.matchStart(pattern, path);
    }

    @Override
    public String extractPathWithinPattern(String pattern, String path) {
        return antPathMatcher.extractPathWithinPattern(pattern, path);
    }

    @Override
    public Map<String, String> extractUriTemplateVariables(String pattern, String path) {
        return antPathMatcher.extractUriTemplateVariables(pattern, path);
    }

    @Override
    public Comparator<String> getPatternComparator(String path) {
        return antPathMatcher.getPatternComparator(path);
    }

    @Override
    public String combine(String pattern1, String pattern2) {
        return antPathMatcher.combine(pattern1, pattern2);
    }
}
