package com.melvirex.core.option;

/**
 * A named option with the value that applies when none is set.
 */
public class Option<T> {

    private final String name;

    private final T defaultValue;

    public Option(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
