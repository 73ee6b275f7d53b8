/*
 * Turns package patterns into a set of loaded classes. addPattern normalises each entry. For each
 * pattern, scan derives the wildcard-free folder prefix and lists the class files under that
 * folder in every class-path resource, jar or directory. It then keeps the names the matcher
 * accepts. The matcher comes once per scanner from the package pattern matcher option via
 * ServiceLoader, so addPattern and scan share the same dotted-name matching.
 */
package com.melvirex.core.scanner;

import com.melvirex.core.Constant;
import com.melvirex.core.matcher.PatternMatcher;
import com.melvirex.core.option.support.AbstractConfiguration;
import com.melvirex.core.toolkit.ServiceLoader;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Finds the classes whose names match the added patterns, in the class path's folders and jars.
 * A plain package name stands for that package and its sub-packages.
 */
public class PackageScanner {

	private final PatternMatcher patternMatcher = ServiceLoader.getService(PatternMatcher.class,
			AbstractConfiguration.getConfiguration().getOption(Constant.O_PACKAGE_PATTERN_MATCHER));

	private final Set<String> patterns = new LinkedHashSet<>();

	public void addPattern(String pattern) {
		// A plain name such as com.acme becomes com.acme.**, which matches both com.acme.Foo and
		// com.acme.sub.Bar. The set drops repeated patterns.
		patterns.add(patternMatcher.isPattern(pattern) ? pattern : pattern + ".**");
	}

	public Set<Class<?>> scan() {
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		Set<Class<?>> result = new LinkedHashSet<>();
		try {
			for (String pattern : patterns) {
				for (String className : findClassNames(classLoader, getBasePath(pattern))) {
					if (patternMatcher.match(pattern, className)) {
						// Passing false loads the class without running its static initialisers.
						result.add(Class.forName(className, false, classLoader));
					}
				}
			}
		} catch (IOException | URISyntaxException | ClassNotFoundException e) {
			throw new IllegalStateException("cannot scan " + patterns, e);
		}
		return result;
	}

	/**
	 * The folder path of the pattern's leading segments that hold no wildcard.
	 */
	private String getBasePath(String pattern) {
		StringBuilder basePath = new StringBuilder();
		for (String segment : pattern.split("\\.")) {
			if (patternMatcher.isPattern(segment)) {
				break;
			}
			// For com.acme.*.Service the loop keeps com and acme and stops at *, giving com/acme.
			basePath.append(basePath.length() == 0 ? "" : "/").append(segment);
		}
		return basePath.toString();
	}

	private Set<String> findClassNames(ClassLoader classLoader, String basePath) throws IOException, URISyntaxException {
		Set<String> classNames = new LinkedHashSet<>();
		for (URL url : Collections.list(classLoader.getResources(basePath))) {
			if ("jar".equals(url.getProtocol())) {
				JarURLConnection connection = (JarURLConnection) url.openConnection();
				connection.setUseCaches(false);
				try (JarFile jarFile = connection.getJarFile()) {
					for (JarEntry entry : Collections.list(jarFile.entries())) {
						// Entry names are relative to the jar root, so they already start with the
						// base path and convert directly to dotted class names.
						if (entry.getName().startsWith(basePath) && entry.getName().endsWith(".class")) {
							classNames.add(toClassName(entry.getName()));
						}
					}
				}
			} else {
				Path root = Paths.get(url.toURI());
				// Walked paths are relative to the package folder, so the base path is put back in
				// front to rebuild the full class name.
				String prefix = basePath.isEmpty() ? "" : basePath + "/";
				try (Stream<Path> paths = Files.walk(root)) {
					paths.filter(path -> path.toString().endsWith(".class"))
							.forEach(path -> classNames.add(toClassName(prefix + root.relativize(path))));
				}
			}
		}
		return classNames;
	}

	private String toClassName(String path) {
		return path.substring(0, path.length() - ".class".length()).replace('/', '.');
	}

}
