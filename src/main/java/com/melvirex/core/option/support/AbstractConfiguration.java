/*
 * Resolves options through a subclass lookup by name and substitutes the option's default when
 * that lookup returns null. getConfiguration picks the implementation registered under the
 * extension name "default" through ServiceLoader.
 */
package com.melvirex.core.option.support;

import com.melvirex.core.option.Configuration;
import com.melvirex.core.option.Option;
import com.melvirex.core.toolkit.ServiceLoader;

/**
 * Falls back to the option's default where the subclass finds no value.
 */
public abstract class AbstractConfiguration implements Configuration {

    public static Configuration getConfiguration() {
        return ServiceLoader.getService(Configuration.class, "default");
    }

    @Override
    public <T> T getOption(Option<T> option) {
        T value = lookup(option.getName());
        return null == value ? option.getDefaultValue() : value;
    }

    protected abstract <T> T lookup(String name);
}
