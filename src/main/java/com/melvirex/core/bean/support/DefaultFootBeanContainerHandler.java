/*
 * Acts as the tail node of a bean container handler chain. It is both a context node and a
 * BeanContainerHandler whose every callback does nothing, so reaching it ends a walk without side
 * effects.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanContainerHandler;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.handler.HandlerChain;

public class DefaultFootBeanContainerHandler extends DefaultBeanContainerHandlerContext implements BeanContainerHandler {

    /**
     * Fixed node name used by every tail node of this kind.
     */
    public static final String NAME = "_FOOT_";

    public DefaultFootBeanContainerHandler(HandlerChain<BeanContainerHandler> chain) {
        // No separate handler object exists, so null is passed up; getHandler below supplies the
        // node itself instead.
        super(chain, NAME, null);
    }

    @Override
    public BeanContainerHandler getHandler() {
        return this;
    }

    @Override
    public void onAfterAttachBean(ApplicationContext applicationContext, BeanContainer beanContainer, BeanDefinition beanDefinition) {

    }

    @Override
    public void onBeforeInitial(ApplicationContext applicationContext, BeanContainer beanContainer) {

    }

    @Override
    public void onAfterInitial(ApplicationContext applicationContext, BeanContainer beanContainer) {

    }

    @Override
    public void onBeforeDestory(ApplicationContext applicationContext, BeanContainer beanContainer) {

    }

    @Override
    public void onAfterDestory(ApplicationContext applicationContext, BeanContainer beanContainer) {

    }

    @Override
    public void onBeforeCreate(ApplicationContext applicationContext, BeanContainer beanContainer) {

    }

    @Override
    public void onAfterCreate(ApplicationContext applicationContext, BeanContainer beanContainer) {

    }

    @Override
    public void onBeforeInject(ApplicationContext applicationContext, BeanContainer beanContainer) {

    }

    @Override
    public void onAfterInject(ApplicationContext applicationContext, BeanContainer beanContainer) {

    }

}
