package com.melvirex.core.bean;

import com.melvirex.core.handler.HandlerChain;

import java.lang.reflect.Method;

/**
 * Per-bean chain counterpart of BeanDefinitionHandler. The container and definition arguments are
 * dropped from each method; the chain holds them and exposes them through the getters.
 */
public interface BeanDefinitionHandlerChain extends HandlerChain<BeanDefinitionHandler> {

	public BeanContainer getBeanContainer();

	public BeanDefinition getBeanDefinition();

	/**
	 * 创建Bean后
	 * 
	 * @param bean
	 */
	public void onAfterCreate(Object bean);

	/**
	 * 注入Bean后
	 * 
	 * @param bean
	 */
	public void onAfterInject(Object bean);

	/**
	 * 方法调用前拦截
	 * 
	 * @param bean
	 * @param method
	 * @param args
	 */
	public void onBeforeMethodInvoke(Object bean, Method method, Object[] args);

	/**
	 * 方法调用拦截
	 * 
	 * @param bean
	 * @param method
	 * @param args
	 * @param result
	 * @return
	 */
	public Object onMethodInvoke(Object bean, Method method, Object[] args, Object result);

	/**
	 * 方法调用后拦截
	 * 
	 * @param bean
	 * @param method
	 * @param args
	 */
	public void onAfterMethodInvoke(Object bean, Method method, Object[] args);
	

}
