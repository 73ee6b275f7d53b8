package com.melvirex.core.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 注解相关工具。
 */
public abstract class AnnotationUtil
{
    /**
     * 构造函数私有化，不能被实例化。
     */
    private AnnotationUtil()
    {
    }

    /**
     * 判断类上是否有此注解。
     * @param requireType 类。
     * @param annotation 注解。
     * @return 是否存在。
     */
    public static boolean hasAnnotationByClass(final Class<?> requireType, final Class<? extends Annotation> annotation)
    {
        // 校验入参。
        if ((null == requireType) || (null == annotation))
        {
            // A null class or annotation type counts as absent instead of throwing.
            return false;
        }

        // 判断注解是否存在于类中。
        if (null != requireType.getAnnotation(annotation))
        {
            return true;
        }
        return false;
    }

    /**
     * 判断函数上是否有此注解。
     * @param requireMethod 函数。
     * @param annotation 注解。
     * @return 是否存在。
     */
    public static boolean hasAnnotationByMethod(final Method requireMethod, final Class<? extends Annotation> annotation)
    {
        // 校验入参。
        if ((null == requireMethod) || (null == annotation))
        {
            return false;
        }

        // 判断注解是否存在于函数中。
        if (null != requireMethod.getAnnotation(annotation))
        {
            return true;
        }
        return false;
    }

    /**
     * 判断函数上是否有此注解。
     * @param requireType 类。
     * @param annotation 注解。
     * @return 是否存在。
     */
    public static boolean hasAnnotationByMethod(final Class<?> requireType, final Class<? extends Annotation> annotation)
    {
        // Stops at the first annotated method. When no method matches, the result is false.
        for (Method method : ReflectionUtil.getDeclaredMethods(requireType))
        {
            if (hasAnnotationByMethod(method, annotation))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断属性上是否有此注解。
     * @param requireField 属性。
     * @param annotation 注解。
     * @return 是否存在。
     */
    public static boolean hasAnnotationByField(final Field requireField, final Class<? extends Annotation> annotation)
    {
        // 校验入参。
        if ((null == requireField) || (null == annotation))
        {
            return false;
        }

        // 判断注解是否存在于属性中。
        if (null != requireField.getAnnotation(annotation))
        {
            return true;
        }
        return false;
    }

    /**
     * 判断属性上是否有此注解。
     * @param requireType 类。
     * @param annotation 注解。
     * @return 是否存在。
     */
    public static boolean hasAnnotationByField(final Class<?> requireType, final Class<? extends Annotation> annotation)
    {
        for (Field field : ReflectionUtil.getDeclaredFields(requireType))
        {
            if (hasAnnotationByField(field, annotation))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断参数列表上是否有此注解。
     * @param annotations 参数注解列表。
     * @param annotation 注解。
     * @return 是否存在。
     */
    public static boolean hasAnnotationByParameter(final Annotation[][] annotations, final Class<? extends Annotation> annotation)
    {
        // 校验入参。
        if ((null == annotations) || (0 == annotations.length))
        {
            // Only the array is checked. A null annotation type simply matches nothing, because
            // equals(null) is false.
            return false;
        }

        // 判断注解是否存在于参数列表上。
        for (Annotation[] as : annotations)
        {
            for (Annotation a : as)
            {
                // An annotation matches only when its own type equals the requested one.
                // Annotations placed on that annotation type are not followed.
                if (a.annotationType().equals(annotation))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断参数上的注解。
     * @param method 函数。
     * @param annotation 注解。
     * @return 是否存在。
     */
    public static boolean hasAnnotationByParameter(final Method method, final Class<? extends Annotation> annotation)
    {
        // The method must not be null, since this overload has no null guard of its own.
        Annotation[][] annotations = method.getParameterAnnotations();

        return hasAnnotationByParameter(annotations, annotation);
    }

    /**
     * 判断参数上的注解。
     * @param constructor 构造函数对象。
     * @param annotation 注解。
     * @return 是否存在。
     */
    public static boolean hasAnnotationByParameter(final Constructor<?> constructor, final Class<? extends Annotation> annotation)
    {
        // The constructor must not be null, since this overload has no null guard of its own.
        Annotation[][] annotations = constructor.getParameterAnnotations();

        return hasAnnotationByParameter(annotations, annotation);
    }

    /**
     * 获取类中，所有带有该注解的函数。
     * @param type 类。
     * @param annotation 注解。
     * @return 结果列表。
     */
    public static List<Method> getMethodsHasAnnotation(final Class<?> type, final Class<? extends Annotation> annotation)
    {
        List<Method> methods = new ArrayList<>();

        // The first pass stops at the first annotated method. The second pass collects every
        // annotated one. The result is a new list that is empty when nothing matches, never null.
        if (hasAnnotationByMethod(type, annotation))
        {
            for (Method method : ReflectionUtil.getDeclaredMethods(type))
            {
                if (hasAnnotationByMethod(method, annotation))
                {
                    methods.add(method);
                }
            }
        }

        return methods;
    }

    /**
     * 获取类中，所有带有该注解的属性。
     * @param type 类。
     * @param annotation 注解。
     * @return 结果列表。
     */
    public static List<Field> getFieldsHasAnnotation(final Class<?> type, final Class<? extends Annotation> annotation)
    {
        List<Field> fields = new ArrayList<>();

        // Same two-pass scan as for methods. The result is never null.
        if (hasAnnotationByField(type, annotation))
        {
            for (Field field : ReflectionUtil.getDeclaredFields(type))
            {
                if (hasAnnotationByField(field, annotation))
                {
                    fields.add(field);
                }
            }
        }

        return fields;
    }

    /**
     * 获取类上的注解对象。
     * @param requireType 包含注解的类。
     * @param annotation 注解类型。
     * @param <T> 注解的实际类型。
     * @return 注解对象，不存在则返回null。
     */
    public static <T extends Annotation> T getClassAnnotation(final Class<?> requireType, final Class<T> annotation)
    {
        // Either argument being null yields null here, because the presence check fails first.
        if (hasAnnotationByClass(requireType, annotation))
        {
            return requireType.getAnnotation(annotation);
        }
        return null;
    }

    /**
     * 获取函数上的注解对象。
     * @param requireMethod 包含注解的函数。
     * @param annotation 注解类型。
     * @param <T> 注解的实际类型。
     * @return 注解对象，不存在则返回null。
     */
    public static <T extends Annotation> T getMethodAnnotation(final Method requireMethod, final Class<T> annotation)
    {
        if (hasAnnotationByMethod(requireMethod, annotation))
        {
            return requireMethod.getAnnotation(annotation);
        }
        return null;
    }

    /**
     * 获取属性上的注解对象。
     * @param requireField 包含注解的属性。
     * @param annotation 注解类型。
     * @param <T> 注解的实际类型。
     * @return 注解对象，不存在则返回null。
     */
    public static <T extends Annotation> T getFieldAnnotation(final Field requireField, final Class<T> annotation)
    {
        if (hasAnnotationByField(requireField, annotation))
        {
            return requireField.getAnnotation(annotation);
        }
        return null;
    }

    /**
     * 获取参数上的注解。
     * @param parameterTypes 参数类型列表。
     * @param annotations 注解数组。
     * @param annotation 注解类型。
     * @return 注解列表。
     */
    public static Annotation[] getParameterAnnotation(final Class<?>[] parameterTypes, Annotation[][] annotations, final Class<? extends Annotation> annotation)
    {
        // The result is aligned by index with the parameters, holding null for each parameter
        // without the annotation. For three parameters where only the second is annotated, it is
        // [null, ann, null]. A null or empty parameter list gives an empty array.
        Annotation[] list = new Annotation[(null == parameterTypes) ? 0 : parameterTypes.length];
        if ((null == parameterTypes) || (0 == parameterTypes.length))
        {
            return list;
        }
        for (int i=0; i<parameterTypes.length; i++)
        {
            // annotations must have at least one row per parameter type, otherwise this index
            // throws.
            Annotation[] anns = annotations[i];
            Annotation ann = null;
            for (Annotation a : anns)
            {
                if (a.annotationType().equals(annotation))
                {
                    ann = a;
                    // Only the first matching annotation on each parameter is kept.
                    break;
                }
            }
            list[i] = ann;
        }
        return list;
    }

    /**
     * 获取参数上的注解。
     * @param requireMethod 函数。
     * @param annotation 注解类型。
     * @return 注解列表。
     */
    public static Annotation[] getParameterAnnotation(final Method requireMethod, final Class<? extends Annotation> annotation)
    {
        // requireMethod must not be null. Types and annotations come from the same method, so each
        // parameter gets one row.
        return getParameterAnnotation(
                requireMethod.getParameterTypes(),
                requireMethod.getParameterAnnotations(),
                annotation);
    }

    /**
     * 获取参数上的注解。
     * @param requireConstructor 构造函数。
     * @param annotation 注解。
     * @return 注解列表。
     */
    public static Annotation[] getParameterAnnotation(final Constructor<?> requireConstructor, final Class<? extends Annotation> annotation)
    {
        return getParameterAnnotation(
                requireConstructor.getParameterTypes(),
                requireConstructor.getParameterAnnotations(),
                annotation);
    }
}
