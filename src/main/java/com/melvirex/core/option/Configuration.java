/*
 * Extension contract that returns the typed value for a given Option.
 */
package com.melvirex.core.option;

import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.Extension
public interface Configuration {
    <T> T getOption(Option<T> option);
}
