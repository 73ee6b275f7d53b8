package com.melvirex.core.bean;

import java.lang.reflect.Constructor;

/**
 * One bean: its name, type and scope, how its instances are made, and its own handler chain.
 */
public interface BeanDefinition {

	public String getName();

	public Class<?> getType();

	public boolean isSingleton();

	public boolean isPrototype();

	/**
	 * The bean instance: a singleton's one instance, made on the first call; a prototype's new one.
	 * 
	 * @return
	 */
	public <T> T getObject();

	/**
	 * The constructor that instances are made with, or null where they come otherwise.
	 * 
	 * @return
	 */
	public Constructor<?> getTargetConstructor();

	public BeanDefinitionHandlerChain getBeanDefinitionHandlerChain();

	/**
	 * Makes the instance, once.
	 */
	public void create();

	/**
	 * Injects the Autowired fields.
	 */
	public void inject();

	/**
	 * Runs the initial methods.
	 */
	public void initial();

	/**
	 * Runs the destory methods and drops the instances.
	 */
	public void destory();

}
