/*
 * Defines a prototype bean whose instances come from calling a method on another bean rather than
 * from a constructor. Each getObject fetches that owner bean, invokes the method and wraps the
 * result in a proxy. It then runs the same callbacks, injection, initial method and tracking as
 * the parent class.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.proxy.ProxyFactory;
import com.melvirex.core.util.GenericTypeUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class DefaultPrototypeMethodBeanDefinition extends DefaultPrototypeBeanDefinition {

    private BeanDefinition methodBeanDefinition;

    private Method method;

    public DefaultPrototypeMethodBeanDefinition(BeanContainer beanContainer, ProxyFactory proxyFactory, String name, Class<?> type, BeanDefinition methodBeanDefinition, Method method) {
        super(beanContainer, proxyFactory, name, type);
        this.methodBeanDefinition = methodBeanDefinition;
        this.method = method;
    }

    @Override
    public <T> T getObject() {

        Object result = invokeMethodAndAutowired(method, methodBeanDefinition.getObject());

        // Proxying happens before the callbacks, so handlers, injection and the initial method all
        // receive the proxy, and the proxy is what gets stored and returned.
        result = proxyFactory.createProxyByInstance(beanContainer, this, result);

        // 注入前，回调
        beanDefinitionHandlerChain.onAfterCreate(result);

        injectObject(result);

        // 注入后，回调
        beanDefinitionHandlerChain.onAfterInject(result);

        // 执行初始化方法
        invokeInitialMethod(result);

        objects.add(result);

        // 返回bean对象实例
        return GenericTypeUtil.parseType(result);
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
