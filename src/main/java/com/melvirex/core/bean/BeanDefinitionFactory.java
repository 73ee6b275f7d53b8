package com.melvirex.core.bean;

import com.melvirex.core.proxy.ProxyFactory;
import com.melvirex.core.toolkit.ServiceLoader;

/**
 * Extension point marked for ServiceLoader. The caller supplies beanName and beanScope rather than
 * having them derived from implClass.
 */
@ServiceLoader.Extension
public interface BeanDefinitionFactory {

	/**
	 * 创建BeanDefinition
	 * 
	 * @param beanContainer
	 * @param proxyFactory
	 * @param implClass
	 * @param beanName
	 * @param beanScope
	 * @return
	 */
	public BeanDefinition createBeanDefinition(BeanContainer beanContainer, ProxyFactory proxyFactory,
			Class<?> implClass, String beanName, BeanScope beanScope);

}
