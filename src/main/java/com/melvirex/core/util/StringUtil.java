/*
 * Null-tolerant blank checks. trim strips every character up to the space, so tabs and newlines
 * alone also count as blank.
 */
package com.melvirex.core.util;

/**
 * 字符串工具。
 */
public abstract class StringUtil
{
    /**
     * 构造函数私有化，不能被实例化。
     */
    private StringUtil()
    {
    }

    /**
     * null, empty or white space only.
     */
    public static boolean isBlank(final String value)
    {
        return (null == value) || value.trim().isEmpty();
    }

    public static boolean isNotBlank(final String value)
    {
        return !isBlank(value);
    }
}
