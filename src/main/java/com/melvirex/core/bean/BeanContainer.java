package com.melvirex.core.bean;

import java.util.Map;

/**
 * Holds the bean definitions of one application context and runs their lifecycle.
 */
public interface BeanContainer {

	public BeanContainerHandlerChain getBeanContainerHandlerChain();

	/**
	 * Bean definitions by bean name, in the order they were attached.
	 * 
	 * @return
	 */
	public Map<String, BeanDefinition> getBeanDefinitions();

	/**
	 * Defines the bean of a Service or Configuration class, and of each Service method of a
	 * Configuration class.
	 * 
	 * @param type
	 */
	public void attachBean(Class<?> type);

	/**
	 * Defines a ready-made singleton; a null name gives the default name of type.
	 * 
	 * @param type
	 * @param name
	 * @param instance
	 */
	public void attachBean(Class<?> type, String name, Object instance);

	/**
	 * The first bean whose type is assignable to type, or null.
	 * 
	 * @param type
	 * @return
	 */
	public <T> T getBean(Class<T> type);

	/**
	 * The bean of that name, or null.
	 * 
	 * @param name
	 * @return
	 */
	public <T> T getBean(String name);

	/**
	 * Creates, injects and initialises every bean.
	 */
	public void initial();

	/**
	 * Runs the destory methods and drops every bean definition.
	 */
	public void destory();

}
