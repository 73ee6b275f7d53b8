/*
 * Records plugin lifecycle and container events into one static list for tests to read. On start
 * it notes whether the cache handler is already on the chain, adds the extra package to the scan
 * and puts two Recorder handlers on the chain; on stop it logs one entry. Each Recorder appends
 * its own name plus the hook it saw, so the list shows when the container fired each hook and in
 * which order the chain ran the two handlers.
 */
package com.melvirex.core.app.plugin;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.support.DefaultBeanContainerHandler;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.plugin.support.AbstractPlugin;
import com.melvirex.core.scanner.PackageScanner;
import com.melvirex.core.toolkit.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's plugin, registered in the tests' META-INF/services: it records its start and stop,
 * adds the extra package to the scan and puts two recording handlers on the container chain.
 */
@ServiceLoader.ExtensionName("recording")
public class RecordingPlugin extends AbstractPlugin {

	/**
	 * Static and shared by the plugin and both Recorders, so all entries land in one list in the
	 * order they happen.
	 */
	public static final List<String> EVENTS = new ArrayList<>();

	@Override
	public void start(ApplicationContext context, BeanContainer beanContainer, PackageScanner packageScanner) {
		// Logs true only if a handler named _plugin_cache_manager is already on the chain when
		// this plugin starts, which shows whether the cache plugin started first.
		EVENTS.add("start, cache plugin started: " + beanContainer.getBeanContainerHandlerChain().containsHandler("_plugin_cache_manager"));
		packageScanner.addPattern("com.melvirex.core.app.extra");
		// Both handlers go in through addFirst, first and then second, so the recorded order shows
		// where a later addFirst places a handler relative to an earlier one.
		beanContainer.getBeanContainerHandlerChain().addFirst("first", new Recorder("first"));
		beanContainer.getBeanContainerHandlerChain().addFirst("second", new Recorder("second"));
	}

	@Override
	public void stop(ApplicationContext context, BeanContainer beanContainer) {
		EVENTS.add("stop");
	}

	static class Recorder extends DefaultBeanContainerHandler {

		private final String name;

		Recorder(String name) {
			this.name = name;
		}

		@Override
		public void onAfterAttachBean(ApplicationContext applicationContext, BeanContainer beanContainer, BeanDefinition beanDefinition) {
			// Only this hook receives a bean definition, so its entry also carries the bean's
			// name.
			EVENTS.add(name + " attach " + beanDefinition.getName());
		}

		@Override
		public void onBeforeInitial(ApplicationContext applicationContext, BeanContainer beanContainer) {
			EVENTS.add(name + " beforeInitial");
		}

		@Override
		public void onAfterInitial(ApplicationContext applicationContext, BeanContainer beanContainer) {
			EVENTS.add(name + " afterInitial");
		}

		@Override
		public void onBeforeDestory(ApplicationContext applicationContext, BeanContainer beanContainer) {
			EVENTS.add(name + " beforeDestory");
		}

		@Override
		public void onAfterDestory(ApplicationContext applicationContext, BeanContainer beanContainer) {
			EVENTS.add(name + " afterDestory");
		}

		@Override
		public void onBeforeCreate(ApplicationContext applicationContext, BeanContainer beanContainer) {
			EVENTS.add(name + " beforeCreate");
		}

		@Override
		public void onAfterCreate(ApplicationContext applicationContext, BeanContainer beanContainer) {
			EVENTS.add(name + " afterCreate");
		}

		@Override
		public void onBeforeInject(ApplicationContext applicationContext, BeanContainer beanContainer) {
			EVENTS.add(name + " beforeInject");
		}

		@Override
		public void onAfterInject(ApplicationContext applicationContext, BeanContainer beanContainer) {
			EVENTS.add(name + " afterInject");
		}

	}

}
