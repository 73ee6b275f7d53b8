package com.melvirex.core.option.support;

import com.melvirex.core.toolkit.ServiceLoader;
import com.melvirex.core.util.GenericTypeUtil;

/**
 * Reads each option from the JVM system property of the option's name.
 */
@ServiceLoader.ExtensionName("default")
public class DefaultConfiguration extends AbstractConfiguration {

    @Override
    protected <T> T lookup(String name) {
        return GenericTypeUtil.parseType(System.getProperty(name));
    }
}
