/*
 * Yes/no test of a Class, registered as a prototype-scope extension.
 */
package com.melvirex.core.matcher;

import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.Extension(scope = ServiceLoader.ExtensionScope.Prototype)
public interface ClassMatcher {
    boolean match(Class<?> type);
}
