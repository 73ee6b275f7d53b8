/*
 * Chain over BeanContainerHandler instances that holds its own application context and bean
 * container, so each lifecycle notification takes only the event data.
 */
package com.melvirex.core.bean;

import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.handler.HandlerChain;

public interface BeanContainerHandlerChain extends HandlerChain<BeanContainerHandler> {

	/**
	 * These two values match the two leading arguments of every BeanContainerHandler callback,
	 * which the chain's notification methods leave out.
	 */
	public ApplicationContext getApplicationContext();

	public BeanContainer getBeanContainer();

	/**
	 * 定义Bean后：通知执行
	 * 
	 * @param beanDefinition
	 */
	public void onAfterAttachBean(BeanDefinition beanDefinition);

	/**
	 * 初始化前：通知执行
	 */
	public void onBeforeInitial();

	/**
	 * 初始化后：通知执行
	 */
	public void onAfterInitial();

	/**
	 * 创建Bean前：通知执行
	 */
	public void onBeforeCreate();

	/**
	 * 创建Bean后：通知执行
	 */
	public void onAfterCreate();

	/**
	 * 注入Bean前：通知执行
	 */
	public void onBeforeInject();

	/**
	 * 注入Bean后：通知执行
	 */
	public void onAfterInject();

	/**
	 * 销毁前：通知执行
	 */
	public void onBeforeDestory();

	/**
	 * 销毁后：通知执行
	 */
	public void onAfterDestory();

}
