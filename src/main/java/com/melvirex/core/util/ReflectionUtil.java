package com.melvirex.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射相关工具。
 */
public abstract class ReflectionUtil
{
    /**
     * 构造函数私有化，不能被实例化。
     */
    private ReflectionUtil()
    {
    }

    /**
     * The methods the class itself declares, of any access; inherited ones are not included.
     */
    public static Method[] getDeclaredMethods(final Class<?> type)
    {
        return type.getDeclaredMethods();
    }

    /**
     * The fields the class itself declares, of any access; inherited ones are not included.
     */
    public static Field[] getDeclaredFields(final Class<?> type)
    {
        return type.getDeclaredFields();
    }

    /**
     * Whether the method is declared by Object, such as toString or hashCode.
     */
    public static boolean isObjectMethod(final Method method)
    {
        return Object.class.equals(method.getDeclaringClass());
    }

    /**
     * Invokes the method, private ones too. An unchecked exception that the method throws comes out
     * as it is; a checked one comes out wrapped in a RuntimeException.
     */
    public static Object invokeMethod(final Method method, final Object target, final Object... args)
    {
        try
        {
            method.setAccessible(true);
            return method.invoke(target, args);
        }
        catch (InvocationTargetException e)
        {
            if (e.getCause() instanceof RuntimeException)
            {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }
}
