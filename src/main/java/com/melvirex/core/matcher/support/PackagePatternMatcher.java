/*
 * Pattern matcher registered under the name "package", whose shared base is built with ".".
 */
package com.melvirex.core.matcher.support;

import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.ExtensionName("package")
public class PackagePatternMatcher extends AbstractPatternMatcher {
    public PackagePatternMatcher() {
        super(".");
    }
}
