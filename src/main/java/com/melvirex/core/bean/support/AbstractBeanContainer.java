/*
 * Registers each bean definition by name, builds definitions from annotated classes and from the
 * Service methods of Configuration classes, and runs the lifecycle phases over all of them.
 * initial runs create on every definition, then inject on every one, then initial on every one,
 * and reports to the handler chain around each phase. destory runs each definition's destory and
 * then empties the registry.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.annotation.Configuration;
import com.melvirex.core.annotation.Service;
import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanContainerHandlerChain;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.BeanDefinitionFactory;
import com.melvirex.core.bean.BeanScope;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.proxy.ProxyFactory;
import com.melvirex.core.toolkit.ServiceLoader;
import com.melvirex.core.util.AnnotationUtil;
import com.melvirex.core.util.StringUtil;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the bean definitions by name, makes them through the default BeanDefinitionFactory and
 * the cglib ProxyFactory, and tells the container handler chain of each phase.
 */
public abstract class AbstractBeanContainer implements BeanContainer {

	private final BeanContainerHandlerChain beanContainerHandlerChain;

	/**
	 * Both extensions are fetched once per container and handed to every definition it builds.
	 */
	private final ProxyFactory proxyFactory = ServiceLoader.getService(ProxyFactory.class, "cglib");

	private final BeanDefinitionFactory beanDefinitionFactory = ServiceLoader.getService(BeanDefinitionFactory.class, "default");

	/**
	 * Insertion order is attach order, which fixes the order of the lifecycle loops and which bean
	 * getBean(Class) finds first; putting a name again replaces the definition but keeps its first
	 * position.
	 */
	private final Map<String, BeanDefinition> beanDefinitions = new LinkedHashMap<>();

	public AbstractBeanContainer(ApplicationContext applicationContext) {
		// The chain receives this container, so handlers get it in every callback.
		this.beanContainerHandlerChain = new DefaultBeanContainerHandlerChain(applicationContext, this);
	}

	@Override
	public BeanContainerHandlerChain getBeanContainerHandlerChain() {
		return beanContainerHandlerChain;
	}

	@Override
	public Map<String, BeanDefinition> getBeanDefinitions() {
		return beanDefinitions;
	}

	@Override
	public void attachBean(Class<?> type) {
		// A class with only Configuration has no Service, so the default name is used and a null
		// scope is passed to the factory.
		Service service = AnnotationUtil.getClassAnnotation(type, Service.class);
		BeanDefinition beanDefinition = beanDefinitionFactory.createBeanDefinition(this, proxyFactory, type,
				getBeanName(null == service ? null : service.value(), type), null == service ? null : service.scope());
		attachBean(beanDefinition);
		// Only Configuration classes are searched for factory methods; a plain Service class stops
		// here.
		if (!AnnotationUtil.hasAnnotationByClass(type, Configuration.class)) {
			return;
		}
		for (Method method : AnnotationUtil.getMethodsHasAnnotation(type, Service.class)) {
			Service methodService = AnnotationUtil.getMethodAnnotation(method, Service.class);
			// A blank value takes the method name, so ExampleConfiguration.taxRate() defines the
			// bean "taxRate".
			String name = StringUtil.isBlank(methodService.value()) ? method.getName() : methodService.value();
			if (methodService.scope() == BeanScope.Prototype) {
				// The method definitions get the Configuration class's definition so the factory
				// method can be invoked on that bean's instance.
				attachBean(new DefaultPrototypeMethodBeanDefinition(this, proxyFactory, name, method.getReturnType(), beanDefinition, method));
			} else {
				attachBean(new DefaultSingletonMethodBeanDefinition(this, proxyFactory, name, method.getReturnType(), beanDefinition, method));
			}
		}
	}

	@Override
	public void attachBean(Class<?> type, String name, Object instance) {
		attachBean(new DefaultSingletonInstanceBeanDefinition(this, proxyFactory, getBeanName(name, type), type, instance));
	}

	private void attachBean(BeanDefinition beanDefinition) {
		beanDefinitions.put(beanDefinition.getName(), beanDefinition);
		// Handlers are told after the put, so the new definition is already visible through
		// getBeanDefinitions.
		beanContainerHandlerChain.onAfterAttachBean(beanDefinition);
	}

	/**
	 * A blank name gives the simple name of type with a lower-case first letter.
	 */
	private String getBeanName(String name, Class<?> type) {
		if (StringUtil.isNotBlank(name)) {
			return name;
		}
		String simpleName = type.getSimpleName();
		// For example, PriceService becomes priceService.
		return Character.toLowerCase(simpleName.charAt(0)) + simpleName.substring(1);
	}

	@Override
	public <T> T getBean(Class<T> type) {
		for (BeanDefinition beanDefinition : beanDefinitions.values()) {
			// Assignable match: asking for an interface or supertype returns the first definition
			// in attach order whose declared type fits.
			if (type.isAssignableFrom(beanDefinition.getType())) {
				// getObject may make the instance on demand, even before initial has run.
				return beanDefinition.getObject();
			}
		}
		return null;
	}

	@Override
	public <T> T getBean(String name) {
		BeanDefinition beanDefinition = beanDefinitions.get(name);
		return null == beanDefinition ? null : beanDefinition.getObject();
	}

	@Override
	public void initial() {
		beanContainerHandlerChain.onBeforeInitial();
		beanContainerHandlerChain.onBeforeCreate();
		// Every bean is made before any is injected, so injection finds ready instances regardless
		// of attach order.
		for (BeanDefinition beanDefinition : beanDefinitions.values()) {
			beanDefinition.create();
		}
		beanContainerHandlerChain.onAfterCreate();
		beanContainerHandlerChain.onBeforeInject();
		for (BeanDefinition beanDefinition : beanDefinitions.values()) {
			beanDefinition.inject();
		}
		beanContainerHandlerChain.onAfterInject();
		for (BeanDefinition beanDefinition : beanDefinitions.values()) {
			// Initial methods run only after all injection, so they can use any Autowired field.
			beanDefinition.initial();
		}
		beanContainerHandlerChain.onAfterInitial();
	}

	@Override
	public void destory() {
		beanContainerHandlerChain.onBeforeDestory();
		for (BeanDefinition beanDefinition : beanDefinitions.values()) {
			beanDefinition.destory();
		}
		// Cleared only after every destory has run; afterwards getBean returns null for any name
		// or type.
		beanDefinitions.clear();
		beanContainerHandlerChain.onAfterDestory();
	}

}
