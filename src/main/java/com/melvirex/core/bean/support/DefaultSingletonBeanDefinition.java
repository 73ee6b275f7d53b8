/*
 * Singleton definition holding one instance in a field, which each lifecycle step works on.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanScope;
import com.melvirex.core.proxy.ProxyFactory;
import com.melvirex.core.util.GenericTypeUtil;

/**
 * One instance, made on the first getObject or in the container's create phase, whichever comes
 * first; injection and initial methods follow in the container's later phases.
 */
public class DefaultSingletonBeanDefinition extends AbstractBeanDefinition {

    /**
     * Null until create has run and again after doDestory.
     */
    protected Object object;

    public DefaultSingletonBeanDefinition(BeanContainer beanContainer, ProxyFactory proxyFactory, String name, Class<?> type) {
        super(beanContainer, proxyFactory, name, type, BeanScope.Singleton);
    }

    @Override
    public <T> T getObject() {
        // Creating on demand lets another bean's constructor or factory method get this bean
        // during the create phase; later calls return the same object.
        create();
        return GenericTypeUtil.parseType(object);
    }

    @Override
    protected void doInitial() {
        invokeInitialMethod(object);
    }

    @Override
    protected void doCreate() {
        object = createInstance(beanContainer, this);
        // Definition handlers see the new instance before any Autowired field has been set.
        beanDefinitionHandlerChain.onAfterCreate(object);
    }

    @Override
    protected void doInject() {
        injectObject(object);
    }

    @Override
    protected void doAfterInject() {
        beanDefinitionHandlerChain.onAfterInject(object);
    }

    @Override
    protected void doBeforeDestory() {
        invokeDestoryMethod(object);
    }

    @Override
    protected void doDestory() {
        // Drops the only reference the definition holds; destroy methods have already run on it.
        object = null;
    }

}
