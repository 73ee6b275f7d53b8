/*
 * Pattern matcher registered under the name "resource", whose shared base is built with "/".
 */
package com.melvirex.core.matcher.support;

import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.ExtensionName("resource")
public class ResourcePatternMatcher extends AbstractPatternMatcher {
    public ResourcePatternMatcher() {
        super("/");
    }
}
