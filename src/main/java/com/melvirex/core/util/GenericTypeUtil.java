package com.melvirex.core.util;

/**
 * 泛型类型赋值工具。
 */
public abstract class GenericTypeUtil
{
    /**
     * 构造函数私有化，不能被实例化。
     */
    private GenericTypeUtil()
    {
    }

    /**
     * 转换成泛型类型的对象。
     * @param object 任意对象。
     * @param <T> 期望的泛型类型。
     * @return 泛型类型的对象。
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseType(final Object object)
    {
        // Unchecked cast: no type check happens here, so a mismatch shows up as ClassCastException
        // where the caller uses the result. Null passes through.
        return (T) object;
    }

}
