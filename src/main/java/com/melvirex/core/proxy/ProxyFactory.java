/*
 * Extension contract for building proxies either from a bean definition alone or around an
 * existing instance, with the bean container available to both.
 */
package com.melvirex.core.proxy;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.Extension
public interface ProxyFactory {
    Object createProxyByClass(BeanContainer beanContainer, BeanDefinition beanDefinition);

    Object createProxyByInstance(BeanContainer beanContainer, BeanDefinition beanDefinition, Object instance);
}
