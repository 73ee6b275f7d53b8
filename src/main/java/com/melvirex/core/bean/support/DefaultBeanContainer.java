/*
 * Concrete bean container adding no behaviour; it passes the application context to
 * AbstractBeanContainer.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.context.ApplicationContext;

/**
 * 服务容器默认实现
 * 
 */
public class DefaultBeanContainer extends AbstractBeanContainer {

	public DefaultBeanContainer(ApplicationContext applicationContext) {
		super(applicationContext);
	}

}
