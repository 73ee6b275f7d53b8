/*
 * Builds a DefaultBeanContainer bound to the given application context, registered under the
 * extension name "default" that AnnotationApplicationContext asks for.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanContainerFactory;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.ExtensionName("default")
public class DefaultBeanContainerFactory implements BeanContainerFactory {

	@Override
	public BeanContainer createBeanContainer(ApplicationContext applicationContext) {
		return new DefaultBeanContainer(applicationContext);
	}

}
