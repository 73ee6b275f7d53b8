/*
 * Picks the concrete bean definition for a requested scope. A null scope or Singleton yields a
 * DefaultSingletonBeanDefinition, and any other scope yields a DefaultPrototypeBeanDefinition.
 * Both receive the same container, proxy factory, name and type.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.BeanDefinitionFactory;
import com.melvirex.core.bean.BeanScope;
import com.melvirex.core.proxy.ProxyFactory;
import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.ExtensionName("default")
public class DefaultBeanDefinitionFactory implements BeanDefinitionFactory {

    @Override
    public BeanDefinition createBeanDefinition(BeanContainer beanContainer, ProxyFactory proxyFactory, Class<?> type, String name, BeanScope scope) {
        if (null == scope || scope == BeanScope.Singleton) {
            return new DefaultSingletonBeanDefinition(beanContainer, proxyFactory, name, type);
        } else {
            return new DefaultPrototypeBeanDefinition(beanContainer, proxyFactory, name, type);
        }
    }

}
