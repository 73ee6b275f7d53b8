package com.melvirex.core.app.plugin;

import com.melvirex.core.matcher.support.PackagePatternMatcher;
import com.melvirex.core.toolkit.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's PatternMatcher, registered in the tests' META-INF/services, that records each match.
 */
@ServiceLoader.ExtensionName("recording")
public class RecordingPatternMatcher extends PackagePatternMatcher {

	public static final List<String> PATHS = new ArrayList<>();

	@Override
	public boolean match(String pattern, String path) {
		PATHS.add(path);
		return super.match(pattern, path);
	}

}
