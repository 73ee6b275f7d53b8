/*
 * Acts as the tail node of a bean definition handler chain and doubles as a BeanDefinitionHandler
 * whose callbacks do nothing; the chain's loops stop when they reach it.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.BeanDefinitionHandler;
import com.melvirex.core.handler.HandlerChain;

import java.lang.reflect.Method;

public class DefaultFootBeanDefinitionHandler extends DefaultBeanDefinitionHandlerContext implements BeanDefinitionHandler {

    public static final String NAME = "_FOOT_";

    public DefaultFootBeanDefinitionHandler(HandlerChain<BeanDefinitionHandler> chain) {
        // Passes a null handler because the node is its own handler, as getHandler returns this.
        super(chain, NAME, null);
    }

    @Override
    public BeanDefinitionHandler getHandler() {
        return this;
    }

    @Override
    public void onAfterCreate(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object) {

    }

    @Override
    public void onAfterInject(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object) {

    }

    @Override
    public void onBeforeMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object, Method method, Object[] args) {

    }

    @Override
    public Object onMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object, Method method, Object[] args, Object returnObject) {
        return returnObject;
    }

    @Override
    public void onAfterMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object, Method method, Object[] args) {

    }
}
