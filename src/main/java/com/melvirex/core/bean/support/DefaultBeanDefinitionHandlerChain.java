/*
 * Runs a bean definition's lifecycle and method-call callbacks over a linked list of handler
 * contexts inherited from AbstractHandlerChain. Each public callback walks from the node after
 * head up to, but not including, foot. It calls the matching handler method and adds the chain's
 * fixed container and definition to the arguments. Only onMethodInvoke carries state between
 * handlers: the value each handler returns becomes the next one's input. The three factory methods
 * at the end supply the node types that the base class links together.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.BeanDefinitionHandler;
import com.melvirex.core.bean.BeanDefinitionHandlerChain;
import com.melvirex.core.handler.HandlerContext;
import com.melvirex.core.handler.support.AbstractHandlerChain;

import java.lang.reflect.Method;

public class DefaultBeanDefinitionHandlerChain extends AbstractHandlerChain<BeanDefinitionHandler> implements BeanDefinitionHandlerChain {

    /**
     * Fixed at construction and passed to every handler call, so handlers get the container and
     * definition without holding them themselves.
     */
    private final BeanContainer beanContainer;
    private final BeanDefinition beanDefinition;

    public DefaultBeanDefinitionHandlerChain(BeanContainer beanContainer, BeanDefinition beanDefinition) {
        this.beanContainer = beanContainer;
        this.beanDefinition = beanDefinition;
    }

    @Override
    public BeanContainer getBeanContainer() {
        return beanContainer;
    }

    @Override
    public BeanDefinition getBeanDefinition() {
        return beanDefinition;
    }

    @Override
    public void onAfterCreate(Object object) {
        // Starting at head.getNext() and stopping at foot skips both end nodes, whose callbacks
        // are empty; with no handlers added, the loop body never runs.
        for (HandlerContext<BeanDefinitionHandler> context = head.getNext(); context != foot; context = context.getNext()) {
            context.getHandler().onAfterCreate(beanContainer, beanDefinition, object);
        }
    }

    @Override
    public void onAfterInject(Object object) {
        for (HandlerContext<BeanDefinitionHandler> context = head.getNext(); context != foot; context = context.getNext()) {
            context.getHandler().onAfterInject(beanContainer, beanDefinition, object);
        }
    }

    @Override
    public void onBeforeMethodInvoke(Object object, Method method, Object[] args) {
        for (HandlerContext<BeanDefinitionHandler> context = head.getNext(); context != foot; context = context.getNext()) {
            context.getHandler().onBeforeMethodInvoke(beanContainer, beanDefinition, object, method, args);
        }
    }

    @Override
    public Object onMethodInvoke(Object object, Method method, Object[] args, Object returnObject) {
        // Example: with handlers A then B and result r, A returns r1, B receives r1 and returns
        // r2, and r2 is returned. With no handlers, r comes back unchanged.
        HandlerContext<BeanDefinitionHandler> context = head.getNext();
        while (context != foot) {
            returnObject = context.getHandler().onMethodInvoke(beanContainer, beanDefinition, object, method, args, returnObject);
            context = context.getNext();
        }
        return returnObject;
    }

    @Override
    public void onAfterMethodInvoke(Object object, Method method, Object[] args) {
        for (HandlerContext<BeanDefinitionHandler> context = head.getNext(); context != foot; context = context.getNext()) {
            context.getHandler().onAfterMethodInvoke(beanContainer, beanDefinition, object, method, args);
        }
    }

    @Override
    protected HandlerContext<BeanDefinitionHandler> createHeadHandlerContext() {
        return new DefaultHeadBeanDefinitionHandler(this);
    }

    @Override
    protected HandlerContext<BeanDefinitionHandler> createFootHandlerContext() {
        return new DefaultFootBeanDefinitionHandler(this);
    }

    @Override
    protected HandlerContext<BeanDefinitionHandler> createHandlerContext(String name, BeanDefinitionHandler handler) {
        return new DefaultBeanDefinitionHandlerContext(this, name, handler);
    }
}
