/*
 * Extension point, marked for ServiceLoader lookup, that builds a BeanContainer bound to a given
 * application context.
 */
package com.melvirex.core.bean;

import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.Extension
public interface BeanContainerFactory {

	/**
	 * 创建容器
	 * 
	 * @param applicationContext
	 * @return
	 */
	public BeanContainer createBeanContainer(ApplicationContext applicationContext);

}
