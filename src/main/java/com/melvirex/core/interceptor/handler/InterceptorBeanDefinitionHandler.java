/*
 * Builds, for one target bean, chains of Before, Around and After interceptor methods per target
 * method, and runs them from the method-invoke hooks inherited from DefaultBeanDefinitionHandler.
 * The constructor scans each bound interceptor type once and files its annotated methods into
 * three maps keyed by target method. After that, the hooks only look up and invoke those holders.
 * The before and after hooks discard the chain result, while the around hook returns it in place
 * of the target's return value.
 */
package com.melvirex.core.interceptor.handler;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.support.DefaultBeanDefinitionHandler;
import com.melvirex.core.interceptor.After;
import com.melvirex.core.interceptor.Around;
import com.melvirex.core.interceptor.Before;
import com.melvirex.core.interceptor.holder.AbstractMethodHolder;
import com.melvirex.core.interceptor.holder.AfterMethodHolder;
import com.melvirex.core.interceptor.holder.AroundMethodHolder;
import com.melvirex.core.interceptor.holder.BeforeMethodHolder;
import com.melvirex.core.logging.Logger;
import com.melvirex.core.logging.LoggerFactory;
import com.melvirex.core.util.AnnotationUtil;
import com.melvirex.core.util.ReflectionUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BeanDefinitionHandler for interceptor.
 */
public class InterceptorBeanDefinitionHandler extends DefaultBeanDefinitionHandler {

    private static final Logger logger = LoggerFactory.getLogger(InterceptorBeanDefinitionHandler.class);

    private final BeanDefinition beanDefinition;
    /**
     * Maps each target method to the interceptor bean definitions bound to it, as passed in; it is
     * only read during construction.
     */
    private final Map<Method, List<BeanDefinition>> interceptors;
    /**
     * A target method with no Before-annotated interceptor method has no key here, which makes the
     * before hook return early; the other two maps follow the same rule.
     */
    private final Map<Method, AbstractMethodHolder> beforeInterceptors;
    private final Map<Method, AbstractMethodHolder> aroundInterceptors;
    private final Map<Method, AbstractMethodHolder> afterInterceptors;

    public InterceptorBeanDefinitionHandler(BeanDefinition beanDefinition,
                                            Map<Method, List<BeanDefinition>> interceptors) {
        this.beanDefinition = beanDefinition;
        this.interceptors = interceptors;
        // this.beanDefinition must already be assigned here, because initMethodHolders hands it to
        // every holder as the target bean definition.
        this.beforeInterceptors = initBeforeInterceptors(this.interceptors);
        this.aroundInterceptors = initAroundInterceptors(this.interceptors);
        this.afterInterceptors = initAfterInterceptors(this.interceptors);
        logger.debug("bind interceptor {}", this.beanDefinition);
    }

    private Map<Method, AbstractMethodHolder> initBeforeInterceptors(Map<Method, List<BeanDefinition>> interceptors) {
        return initMethodHolders(interceptors, Before.class);
    }

    private Map<Method, AbstractMethodHolder> initAroundInterceptors(Map<Method, List<BeanDefinition>> interceptors) {
        return initMethodHolders(interceptors, Around.class);
    }

    private Map<Method, AbstractMethodHolder> initAfterInterceptors(Map<Method, List<BeanDefinition>> interceptors) {
        return initMethodHolders(interceptors, After.class);
    }

    /**
     * Scans the declared methods of every interceptor type bound to each target method and keeps
     * those carrying the given annotation. Example: a target method bound to two interceptor
     * beans, one with a single Before method and one with two, yields one BeforeMethodHolder with
     * three entries. A target method whose interceptors have no such method gets no entry.
     */
    private Map<Method, AbstractMethodHolder> initMethodHolders(Map<Method, List<BeanDefinition>> interceptors, Class<? extends Annotation> annotation) {
        Map<Method, AbstractMethodHolder> result = new HashMap<>();
        for (Map.Entry<Method, List<BeanDefinition>> entry : interceptors.entrySet()) {
            // target method
            Method method = entry.getKey();
            // interceptor bean definitions of the target method
            for (BeanDefinition beanDefinition : entry.getValue()) {
                // interceptor bean definition declared methods
                for (Method m : ReflectionUtil.getDeclaredMethods(beanDefinition.getType())) {
                    // check interceptor bean definition method annotation
                    if (AnnotationUtil.hasAnnotationByMethod(m, annotation)) {
                        // has annotation
                        AbstractMethodHolder holder = result.get(method);
                        // The holder is created on the first matching method, so each target
                        // method has one holder in this map.
                        if (null == holder) {
                            // create or get
                            if (annotation.equals(Before.class)) {
                                // this.beanDefinition is the target bean, whereas the loop
                                // variable beanDefinition, which shadows the field, is the
                                // interceptor bean passed to addMethod below.
                                result.put(method, new BeforeMethodHolder(this.beanDefinition, method));
                            } else if (annotation.equals(Around.class)) {
                                result.put(method, new AroundMethodHolder(this.beanDefinition, method));
                            } else {
                                // Any annotation other than Before and Around lands here; the
                                // three init methods pass only Before, Around or After.
                                result.put(method, new AfterMethodHolder(this.beanDefinition, method));
                            }
                            holder = result.get(method);
                        }
                        // addMethod ignores a repeated method and bean pair and re-sorts by the
                        // annotation's sort value after each addition.
                        holder.addMethod(m, beanDefinition);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Runs the Before chain with the call's arguments and no return value, and drops its result.
     * Keys are Method objects, so the incoming method must equal the one given at construction
     * (same declaring class, name, parameter and return types).
     */
    @Override
    public void onBeforeMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object,
                                     Method method, Object[] args) {
        // check method has interceptors
        if (!beforeInterceptors.containsKey(method)) {
            return;
        }
        // check whether the current method is an interception method
        if (AnnotationUtil.hasAnnotationByMethod(method, Before.class)
                || AnnotationUtil.hasAnnotationByMethod(method, Around.class)
                || AnnotationUtil.hasAnnotationByMethod(method, After.class)) {
            // The intercepted method itself carries an interceptor annotation, so it runs without
            // being intercepted again.
            return;
        }
        AbstractMethodHolder holder = beforeInterceptors.get(method);
        // invoke method
        holder.invoke(args, null);
    }

    /**
     * Passes returnObject into the Around chain, where each Around method's JoinPoint sees the
     * previous result, and the last result goes back to the caller in place of returnObject.
     * Example: the target returns 5, the first Around method returns 6, the second receives 6 and
     * returns 7, so the caller gets 7. With no Around method bound, returnObject passes through
     * unchanged.
     */
    @Override
    public Object onMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object,
                                 Method method, Object[] args, Object returnObject) {
        // check method has interceptors
        if (!aroundInterceptors.containsKey(method)) {
            return returnObject;
        }
        // check whether the current method is an interception method
        if (AnnotationUtil.hasAnnotationByMethod(method, Before.class)
                || AnnotationUtil.hasAnnotationByMethod(method, Around.class)
                || AnnotationUtil.hasAnnotationByMethod(method, After.class)) {
            return returnObject;
        }
        AbstractMethodHolder holder = aroundInterceptors.get(method);
        // invoke method
        return holder.invoke(args, returnObject);
    }

    /**
     * Mirrors the before hook for After methods; the chain starts from null, so the first After
     * method's JoinPoint has no return value and later ones see the previous After method's
     * result.
     */
    @Override
    public void onAfterMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object,
                                    Method method, Object[] args) {
        // check method has interceptors
        if (!afterInterceptors.containsKey(method)) {
            return;
        }
        // check whether the current method is an interception method
        if (AnnotationUtil.hasAnnotationByMethod(method, Before.class)
                || AnnotationUtil.hasAnnotationByMethod(method, Around.class)
                || AnnotationUtil.hasAnnotationByMethod(method, After.class)) {
            return;
        }
        AbstractMethodHolder holder = afterInterceptors.get(method);
        // invoke method
        holder.invoke(args, null);
    }

}
