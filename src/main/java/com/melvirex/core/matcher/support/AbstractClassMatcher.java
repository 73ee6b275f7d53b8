/*
 * Template base for class matchers: the public match call passes the type unchanged to doMatching,
 * which subclasses implement.
 */
package com.melvirex.core.matcher.support;

import com.melvirex.core.matcher.ClassMatcher;

public abstract class AbstractClassMatcher implements ClassMatcher {
    @Override
    public boolean match(Class<?> type) {
        return doMatching(type);
    }

    protected abstract boolean doMatching(Class<?> type);
}
