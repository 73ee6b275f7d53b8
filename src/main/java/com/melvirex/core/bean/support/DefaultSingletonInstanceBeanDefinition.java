/*
 * Defines a singleton around an instance supplied at construction. The object is stored directly,
 * creation only fires the after-create callback on it, and no constructor is chosen.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.proxy.ProxyFactory;

import java.lang.reflect.Constructor;

public class DefaultSingletonInstanceBeanDefinition extends DefaultSingletonBeanDefinition {

    public DefaultSingletonInstanceBeanDefinition(BeanContainer beanContainer, ProxyFactory proxyFactory, String name, Class<?> type, Object instance) {
        super(beanContainer, proxyFactory, name, type);
        this.object = instance;
    }

    @Override
    protected void doCreate() {
        beanDefinitionHandlerChain.onAfterCreate(object);
    }

    @Override
    protected Constructor<?> choseConstructor(Class<?> clazz) {
        return null;
    }
}
