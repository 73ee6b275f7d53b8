/*
 * Value object handed to an interceptor method, naming the target bean and method being
 * intercepted, the interceptor bean and method being called, the target call's arguments and the
 * return value current at that step of the chain; it has only getters.
 */
package com.melvirex.core.interceptor.point;

import com.melvirex.core.bean.BeanDefinition;

import java.lang.reflect.Method;

/**
 * Method invoke point.
 */
public class JoinPoint {

    private BeanDefinition targetBeanDefinition;
    private Method targetMethod;
    private BeanDefinition interceptorBeanDefinition;
    private Method interceptorMethod;
    /**
     * Arguments of the intercepted call as passed to AbstractMethodHolder.invoke; the same array
     * reference is stored and returned.
     */
    private Object[] agreements;
    /**
     * Null for the first Before or After method; for the first Around method it is the target's
     * return value, and later it is the previous interceptor's result.
     */
    private Object returnValue;

    public JoinPoint(BeanDefinition targetBeanDefinition, Method targetMethod,
                     BeanDefinition interceptorBeanDefinition, Method interceptorMethod, Object[] agreements,
                     Object returnValue) {
        this.targetBeanDefinition = targetBeanDefinition;
        this.targetMethod = targetMethod;
        this.interceptorBeanDefinition = interceptorBeanDefinition;
        this.interceptorMethod = interceptorMethod;
        this.agreements = agreements;
        this.returnValue = returnValue;
    }

    public BeanDefinition getTargetBeanDefinition() {
        return targetBeanDefinition;
    }

    public Method getTargetMethod() {
        return targetMethod;
    }

    public BeanDefinition getInterceptorBeanDefinition() {
        return interceptorBeanDefinition;
    }

    public Method getInterceptorMethod() {
        return interceptorMethod;
    }

    public Object[] getAgreements() {
        return agreements;
    }

    public Object getReturnValue() {
        return returnValue;
    }

}
