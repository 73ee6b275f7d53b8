/*
 * Defines a prototype-scoped bean: every getObject call builds a fresh instance. It then runs the
 * after-create callback, injection, the after-inject callback and the initial method in that
 * order. Finally it records the instance so that its destroy method can be called when the
 * definition is torn down.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanScope;
import com.melvirex.core.proxy.ProxyFactory;
import com.melvirex.core.util.GenericTypeUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultPrototypeBeanDefinition extends AbstractBeanDefinition {

    /**
     * Holds every instance handed out, in creation order, so doBeforeDestory calls destroy methods
     * in that same order.
     */
    protected Set<Object> objects = new LinkedHashSet<>();

    public DefaultPrototypeBeanDefinition(BeanContainer beanContainer, ProxyFactory proxyFactory, String name, Class<?> type) {
        super(beanContainer, proxyFactory, name, type, BeanScope.Prototype);
    }
    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isPrototype() {
        return true;
    }

    @Override
    public <T> T getObject() {
        Object result = createInstance(beanContainer, this);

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


    /**
     * Left empty because instances are built on demand in getObject rather than in these lifecycle
     * steps.
     */
    @Override
    protected void doInitial() {

    }

    @Override
    protected void doCreate() {

    }

    @Override
    protected void doInject() {

    }

    @Override
    protected void doAfterInject() {

    }

    @Override
    protected void doBeforeDestory() {
        for (Object object : objects) {
            invokeDestoryMethod(object);
        }
    }

    @Override
    protected void doDestory() {
        objects.clear();
        objects = null;
    }

}
