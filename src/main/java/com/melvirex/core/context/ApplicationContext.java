package com.melvirex.core.context;

import com.melvirex.core.bean.BeanContainer;

/**
 * A running application: its bean container, started by refresh and stopped by close.
 */
public interface ApplicationContext {

	public BeanContainer getBeanContainer();

	/**
	 * Starts the plugins, scans the packages and creates, injects and initialises the beans.
	 */
	public void refresh();

	/**
	 * Stops the plugins and destroys the beans.
	 */
	public void close();

}
