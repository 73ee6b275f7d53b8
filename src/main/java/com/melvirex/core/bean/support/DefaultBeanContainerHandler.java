/*
 * No-op implementation of every BeanContainerHandler callback; each method body is empty, so a
 * subclass can override just the lifecycle events it needs and inherit the rest.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanContainerHandler;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.context.ApplicationContext;

public class DefaultBeanContainerHandler implements BeanContainerHandler {

	/**
	 * This is the only callback that also receives a BeanDefinition; it is ignored here.
	 */
	@Override
	public void onAfterAttachBean(ApplicationContext applicationContext, BeanContainer beanContainer,
			BeanDefinition beanDefinition) {
	}

	/**
	 * Initial, create, inject and destroy events each come as a before/after pair, and both halves
	 * do nothing here.
	 */
	@Override
	public void onBeforeInitial(ApplicationContext applicationContext, BeanContainer beanContainer) {
	}

	@Override
	public void onAfterInitial(ApplicationContext applicationContext, BeanContainer beanContainer) {
	}

	@Override
	public void onBeforeDestory(ApplicationContext applicationContext, BeanContainer beanContainer) {
	}

	@Override
	public void onAfterDestory(ApplicationContext applicationContext, BeanContainer beanContainer) {
	}

	/**
	 * The create and inject pairs likewise ignore both the context and the container.
	 */
	@Override
	public void onBeforeCreate(ApplicationContext applicationContext, BeanContainer beanContainer) {
	}

	@Override
	public void onAfterCreate(ApplicationContext applicationContext, BeanContainer beanContainer) {
	}

	@Override
	public void onBeforeInject(ApplicationContext applicationContext, BeanContainer beanContainer) {
	}

	@Override
	public void onAfterInject(ApplicationContext applicationContext, BeanContainer beanContainer) {
	}

}
