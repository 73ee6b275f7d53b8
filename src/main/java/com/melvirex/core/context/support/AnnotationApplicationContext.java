/*
 * Builds and starts an application from a runner class. refresh creates the container, registers
 * and starts every Plugin service, scans the runner's package plus any plugin patterns, attaches
 * each class matched as Service or Configuration, then runs the container's initial. close must
 * follow refresh, since both fields are set only there.
 */
package com.melvirex.core.context.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanContainerFactory;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.matcher.ClassMatcher;
import com.melvirex.core.plugin.Plugin;
import com.melvirex.core.plugin.PluginManager;
import com.melvirex.core.scanner.PackageScanner;
import com.melvirex.core.toolkit.ServiceLoader;

/**
 * Makes a bean of every Service and Configuration class in the runner's package, its sub-packages
 * and the patterns that the plugins add.
 */
public class AnnotationApplicationContext implements ApplicationContext {

	private final Class<?> runner;

	private BeanContainer beanContainer;

	private PluginManager pluginManager;

	public AnnotationApplicationContext(Class<?> runner) {
		this.runner = runner;
	}

	@Override
	public BeanContainer getBeanContainer() {
		return beanContainer;
	}

	@Override
	public void refresh() {
		// A new container on each refresh; the old one is not destroyed here.
		this.beanContainer = ServiceLoader.getService(BeanContainerFactory.class, "default").createBeanContainer(this);
		this.pluginManager = ServiceLoader.getService(PluginManager.class, "default");
		for (Plugin plugin : ServiceLoader.getServices(Plugin.class)) {
			pluginManager.addPlugin(plugin);
		}
		PackageScanner packageScanner = new PackageScanner();
		packageScanner.addPattern(runner.getPackage().getName());
		// Plugins start before the scan, so patterns they add to the scanner are included.
		pluginManager.start(this, beanContainer, packageScanner);
		ClassMatcher serviceMatcher = ServiceLoader.getService(ClassMatcher.class, "service_annotation");
		ClassMatcher configurationMatcher = ServiceLoader.getService(ClassMatcher.class, "configuration_annotation");
		for (Class<?> type : packageScanner.scan()) {
			// A class matching both matchers is attached once.
			if (serviceMatcher.match(type) || configurationMatcher.match(type)) {
				beanContainer.attachBean(type);
			}
		}
		beanContainer.initial();
	}

	@Override
	public void close() {
		// Plugins stop while beans still exist; the container is destroyed afterwards.
		pluginManager.stop(this, beanContainer);
		beanContainer.destory();
	}

}
