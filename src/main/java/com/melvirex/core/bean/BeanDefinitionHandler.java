package com.melvirex.core.bean;

import com.melvirex.core.handler.Handler;

import java.lang.reflect.Method;

/**
 * Per-bean callbacks. onMethodInvoke is the only hook with a return value; it receives the current
 * result together with the call arguments. The before and after method hooks, like the create and
 * inject hooks, return nothing and cannot supply a value.
 */
public interface BeanDefinitionHandler extends Handler {

	/**
	 * 创建Bean后
	 * 
	 * @param beanContainer
	 * @param beanDefinition
	 * @param bean
	 */
	public void onAfterCreate(BeanContainer beanContainer, BeanDefinition beanDefinition, Object bean);

	/**
	 * 注入Bean后
	 * 
	 * @param beanContainer
	 * @param beanDefinition
	 * @param bean
	 */
	public void onAfterInject(BeanContainer beanContainer, BeanDefinition beanDefinition, Object bean);

	/**
	 * 方法调用前拦截
	 * 
	 * @param beanContainer
	 * @param beanDefinition
	 * @param bean
	 * @param method
	 * @param args
	 */
	public void onBeforeMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object bean,
			Method method, Object[] args);

	/**
	 * 方法调用拦截
	 * 
	 * @param beanContainer
	 * @param beanDefinition
	 * @param bean
	 * @param method
	 * @param args
	 * @param result
	 * @return
	 */
	public Object onMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object bean,
			Method method, Object[] args, Object result);

	/**
	 * 方法调用后拦截
	 * 
	 * @param beanContainer
	 * @param beanDefinition
	 * @param bean
	 * @param method
	 * @param args
	 */
	public void onAfterMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object bean,
			Method method, Object[] args);

}
