/*
 * Defines a singleton whose single object is produced by invoking a method on another bean's
 * object rather than by a constructor, so choseConstructor returns null.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.proxy.ProxyFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class DefaultSingletonMethodBeanDefinition extends DefaultSingletonBeanDefinition {

    private BeanDefinition methodBeanDefinition;

    private Method method;

    public DefaultSingletonMethodBeanDefinition(BeanContainer beanContainer, ProxyFactory proxyFactory, String name, Class<?> type, BeanDefinition methodBeanDefinition, Method method) {
        super(beanContainer, proxyFactory, name, type);
        this.methodBeanDefinition = methodBeanDefinition;
        this.method = method;
    }

    @Override
    protected void doCreate() {
        // The owning bean is fetched from methodBeanDefinition first; the returned value is then
        // proxied and stored in object before the after-create callback sees it.
        Object instance = invokeMethodAndAutowired(method, methodBeanDefinition.getObject());

        object = proxyFactory.createProxyByInstance(beanContainer, this, instance);

        beanDefinitionHandlerChain.onAfterCreate(object);
    }

    @Override
    protected Constructor<?> choseConstructor(Class<?> clazz) {
        return null;
    }

    public BeanDefinition getMethodBeanDefinition() {
        return methodBeanDefinition;
    }

    public Method getMethod() {
        return method;
    }

}
