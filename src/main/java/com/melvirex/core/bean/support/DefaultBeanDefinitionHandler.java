/*
 * Supplies a do-nothing BeanDefinitionHandler that can be placed in a handler chain, or extended
 * so that a subclass overrides only the callbacks it needs.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.BeanDefinitionHandler;

import java.lang.reflect.Method;

public class DefaultBeanDefinitionHandler implements BeanDefinitionHandler {

    @Override
    public void onAfterCreate(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object) {

    }

    @Override
    public void onAfterInject(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object) {

    }

    @Override
    public void onBeforeMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object, Method method, Object[] args) {

    }

    /**
     * Passes returnObject through unchanged, so in a chain that threads each handler's result into
     * the next, this handler leaves the method result as it was.
     */
    @Override
    public Object onMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object, Method method, Object[] args, Object returnObject) {
        return returnObject;
    }

    @Override
    public void onAfterMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object, Method method, Object[] args) {

    }
}
