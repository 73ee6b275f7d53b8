/*
 * Holds the ordered interceptor methods of one kind bound to a single target method and calls them
 * in turn, passing each call's result on to the next. Subclasses supply only the ordering, which
 * is applied on every addMethod call.
 */
package com.melvirex.core.interceptor.holder;

import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.interceptor.point.JoinPoint;
import com.melvirex.core.util.ReflectionUtil;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract aop method holder.
 */
public abstract class AbstractMethodHolder {

    private BeanDefinition targetBeanDefinition;
    private Method targetMethod;
    /**
     * Pairs of an interceptor method and the interceptor bean definition whose object it is
     * invoked on, kept sorted by sortMethods.
     */
    private List<Map.Entry<Method, BeanDefinition>> methods;

    public AbstractMethodHolder(BeanDefinition targetBeanDefinition, Method targetMethod) {
        this.targetBeanDefinition = targetBeanDefinition;
        this.targetMethod = targetMethod;
        methods = new ArrayList<>();
    }

    public void addMethod(Method method, BeanDefinition beanDefinition) {
        Map.Entry<Method, BeanDefinition> entry = new AbstractMap.SimpleEntry<>(method, beanDefinition);
        // SimpleEntry equality compares both method and bean definition, so the same method
        // registered for another bean definition is kept as a separate entry.
        if (methods.contains(entry)) {
            return;
        }
        methods.add(entry);
        sortMethods(methods);
    }

    protected abstract void sortMethods(List<Map.Entry<Method, BeanDefinition>> methods);

    /**
     * result starts as returnValue and is replaced by each interceptor's return, so the final
     * value is the last method's result, or returnValue when the list is empty.
     */
    public Object invoke(Object[] args, Object returnValue) {
        Object result = returnValue;
        Object[] parameterDatas = null;
        for (Map.Entry<Method, BeanDefinition> entry : methods) {
            Method method = entry.getKey();
            Class<?>[] parameterTypes = method.getParameterTypes();
            if (null == parameterTypes || parameterTypes.length == 0) {
                result = ReflectionUtil.invokeMethod(method, entry.getValue().getObject());
                continue;
            }
            parameterDatas = new Object[parameterTypes.length];
            // A fresh JoinPoint for each interceptor carries the target call's args and the
            // running result.
            JoinPoint joinPoint = createJoinPoint(entry.getValue(), entry.getKey(), args, result);
            for (int i = 0; i < parameterTypes.length; i++) {
                Class<?> parameterType = parameterTypes[i];
                if (JoinPoint.class.isAssignableFrom(parameterType)) {
                    parameterDatas[i] = joinPoint;
                } else {
                    // A parameter of any type other than JoinPoint receives null.
                    parameterDatas[i] = null;
                }
            }
            result = ReflectionUtil.invokeMethod(entry.getKey(), entry.getValue().getObject(), parameterDatas);
        }
        return result;
    }

    private JoinPoint createJoinPoint(BeanDefinition interceptorBeanDefinition, Method interceptorMethod,
                                     Object[] args, Object returnValue) {
        return new JoinPoint(targetBeanDefinition, targetMethod, interceptorBeanDefinition, interceptorMethod,
                args, returnValue);
    }

}
