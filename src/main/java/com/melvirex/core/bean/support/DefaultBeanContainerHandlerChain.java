/*
 * Fans each container lifecycle event out to the registered container handlers, passing along the
 * application context and container fixed at construction. AbstractBeanContainer calls these
 * methods as it attaches beans and moves through the create, inject, initial and destory phases.
 * Handlers are walked from the first node after the head sentinel up to, but not including, the
 * foot sentinel.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanContainerHandler;
import com.melvirex.core.bean.BeanContainerHandlerChain;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.handler.HandlerContext;
import com.melvirex.core.handler.support.AbstractHandlerChain;

import java.util.function.Consumer;

/**
 * Runs each container callback on the handlers linked between the head and foot sentinels, from
 * head to foot, with the context and container this chain is bound to.
 */
public class DefaultBeanContainerHandlerChain extends AbstractHandlerChain<BeanContainerHandler> implements BeanContainerHandlerChain {

    private final ApplicationContext applicationContext;
    private final BeanContainer beanContainer;

    public DefaultBeanContainerHandlerChain(ApplicationContext applicationContext, BeanContainer beanContainer) {
        this.applicationContext = applicationContext;
        this.beanContainer = beanContainer;
    }

    @Override
    public ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    @Override
    public BeanContainer getBeanContainer() {
        return beanContainer;
    }

    @Override
    public void onAfterAttachBean(BeanDefinition beanDefinition) {
        // Called once per attached definition, right after it is put into the container's map.
        forEachHandler(handler -> handler.onAfterAttachBean(applicationContext, beanContainer, beanDefinition));
    }

    @Override
    public void onBeforeInitial() {
        forEachHandler(handler -> handler.onBeforeInitial(applicationContext, beanContainer));
    }

    @Override
    public void onAfterInitial() {
        forEachHandler(handler -> handler.onAfterInitial(applicationContext, beanContainer));
    }

    @Override
    public void onBeforeCreate() {
        forEachHandler(handler -> handler.onBeforeCreate(applicationContext, beanContainer));
    }

    @Override
    public void onAfterCreate() {
        forEachHandler(handler -> handler.onAfterCreate(applicationContext, beanContainer));
    }

    @Override
    public void onBeforeInject() {
        forEachHandler(handler -> handler.onBeforeInject(applicationContext, beanContainer));
    }

    @Override
    public void onAfterInject() {
        forEachHandler(handler -> handler.onAfterInject(applicationContext, beanContainer));
    }

    @Override
    public void onBeforeDestory() {
        forEachHandler(handler -> handler.onBeforeDestory(applicationContext, beanContainer));
    }

    @Override
    public void onAfterDestory() {
        forEachHandler(handler -> handler.onAfterDestory(applicationContext, beanContainer));
    }

    private void forEachHandler(Consumer<BeanContainerHandler> callback) {
        // Head and foot are skipped, so the sentinels never receive callbacks; with no handlers
        // added, head's next is foot and nothing runs.
        for (HandlerContext<BeanContainerHandler> context = head.getNext(); context != foot; context = context.getNext()) {
            callback.accept(context.getHandler());
        }
    }

    @Override
    protected HandlerContext<BeanContainerHandler> createHeadHandlerContext() {
        // The sentinels are created in AbstractHandlerChain's constructor, before this class's
        // fields are assigned.
        return new DefaultHeadBeanContainerHandler(this);
    }

    @Override
    protected HandlerContext<BeanContainerHandler> createFootHandlerContext() {
        return new DefaultFootBeanContainerHandler(this);
    }

    @Override
    protected HandlerContext<BeanContainerHandler> createHandlerContext(String name, BeanContainerHandler handler) {
        // Each added handler gets its own context, linked in by addFirst.
        return new DefaultBeanContainerHandlerContext(this, name, handler);
    }
}
