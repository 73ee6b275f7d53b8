package com.melvirex.core.bean;

import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.handler.Handler;

/**
 * Container-wide lifecycle callbacks in before and after pairs for initial, create, inject and
 * destory. Each call receives the context and container, so a handler need keep no state of its
 * own. Only onAfterAttachBean carries a bean definition; the other callbacks concern the whole
 * container rather than a single bean.
 */
public interface BeanContainerHandler extends Handler {

	/**
	 * 定义Bean后：通知执行
	 * 
	 * @param applicationContext
	 * @param beanContainer
	 * @param beanDefinition
	 */
	public void onAfterAttachBean(ApplicationContext applicationContext, BeanContainer beanContainer,
			BeanDefinition beanDefinition);

	/**
	 * 初始化前：通知执行
	 * 
	 * @param applicationContext
	 * @param beanContainer
	 */
	public void onBeforeInitial(ApplicationContext applicationContext, BeanContainer beanContainer);

	/**
	 * 初始化后：通知执行
	 * 
	 * @param applicationContext
	 * @param beanContainer
	 */
	public void onAfterInitial(ApplicationContext applicationContext, BeanContainer beanContainer);

	/**
	 * 销毁前：通知执行
	 * 
	 * @param applicationContext
	 * @param beanContainer
	 */
	public void onBeforeDestory(ApplicationContext applicationContext, BeanContainer beanContainer);

	/**
	 * 销毁后：通知执行
	 * 
	 * @param applicationContext
	 * @param beanContainer
	 */
	public void onAfterDestory(ApplicationContext applicationContext, BeanContainer beanContainer);

	/**
	 * 创建Bean前：通知执行
	 * 
	 * @param applicationContext
	 * @param beanContainer
	 */
	public void onBeforeCreate(ApplicationContext applicationContext, BeanContainer beanContainer);

	/**
	 * 创建Bean后：通知执行
	 * 
	 * @param applicationContext
	 * @param beanContainer
	 */
	public void onAfterCreate(ApplicationContext applicationContext, BeanContainer beanContainer);

	/**
	 * 注入Bean前：通知执行
	 * 
	 * @param applicationContext
	 * @param beanContainer
	 */
	public void onBeforeInject(ApplicationContext applicationContext, BeanContainer beanContainer);

	/**
	 * 注入Bean后：通知执行
	 * 
	 * @param applicationContext
	 * @param beanContainer
	 */
	public void onAfterInject(ApplicationContext applicationContext, BeanContainer beanContainer);

}
