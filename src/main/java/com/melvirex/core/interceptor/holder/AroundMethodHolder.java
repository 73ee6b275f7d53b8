/*
 * Orders the Around interceptor methods of one target method by the sort value of their Around
 * annotation, lowest first; the inherited invoke runs them in that order.
 */
package com.melvirex.core.interceptor.holder;

import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.interceptor.Around;
import com.melvirex.core.util.AnnotationUtil;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Around method holder.
 */
public class AroundMethodHolder extends AbstractMethodHolder {

    public AroundMethodHolder(BeanDefinition targetBeanDefinition, Method targetMethod) {
        super(targetBeanDefinition, targetMethod);
    }

    /**
     * Called after each addMethod, so the list is always sorted; Collections.sort is stable, so
     * equal sort values keep insertion order. Example: sort values 3 then 1 run as 1 then 3.
     */
    @Override
    protected void sortMethods(List<Map.Entry<Method, BeanDefinition>> methods) {
        Collections.sort(methods, new Comparator<Map.Entry<Method, BeanDefinition>>() {
            @Override
            public int compare(Map.Entry<Method, BeanDefinition> o1, Map.Entry<Method, BeanDefinition> o2) {
                // The annotation is present because the handler adds only methods it found
                // annotated with Around.
                Around b1 = AnnotationUtil.getMethodAnnotation(o1.getKey(), Around.class);
                Around b2 = AnnotationUtil.getMethodAnnotation(o2.getKey(), Around.class);
                // Integer.compare is used instead of subtraction, which could overflow for extreme
                // sort values.
                return Integer.compare(b1.sort(), b2.sort());
            }
        });
    }

}
