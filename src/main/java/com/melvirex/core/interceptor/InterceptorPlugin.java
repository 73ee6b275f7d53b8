/*
 * Plugin that binds interceptor beans to the methods they advise. onAfterInitial collects each
 * @Interceptor bean type into a shared map from trimmed expression to interceptor definitions.
 * initInterceptor then builds a type.method key for each declared method of each bean, matches the
 * key against each expression with the configured PatternMatcher, and attaches a handler carrying
 * the matched interceptors in ascending sort order. initInterceptor finds matches only after that
 * map has been filled. stop removes the per-bean handlers and the plugin's container handler, then
 * empties the map.
 */
package com.melvirex.core.interceptor;

import com.melvirex.core.Constant;
import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.support.DefaultBeanContainerHandler;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.interceptor.handler.InterceptorBeanDefinitionHandler;
import com.melvirex.core.logging.Logger;
import com.melvirex.core.logging.LoggerFactory;
import com.melvirex.core.matcher.PatternMatcher;
import com.melvirex.core.option.Configuration;
import com.melvirex.core.option.support.AbstractConfiguration;
import com.melvirex.core.plugin.Plugin;
import com.melvirex.core.scanner.PackageScanner;
import com.melvirex.core.toolkit.ServiceLoader;
import com.melvirex.core.util.AnnotationUtil;
import com.melvirex.core.util.ReflectionUtil;
import com.melvirex.core.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ServiceLoader.ExtensionName(value="_plugin_interceptor")
public class InterceptorPlugin extends DefaultBeanContainerHandler implements Plugin {
	
	private static final Logger logger = LoggerFactory.getLogger(InterceptorPlugin.class);
	
	private Configuration configure = AbstractConfiguration.getConfiguration();
	
	private PatternMatcher patternMatcher;
	
	private Map<String/*expression*/,List<BeanDefinition>> interceptors = new HashMap<>();
	
	public InterceptorPlugin() {
		// The matcher implementation is chosen once, by the package-pattern-matcher option, and
		// fixed for the plugin's lifetime.
		this.patternMatcher = ServiceLoader.getService(PatternMatcher.class, configure.getOption(Constant.O_PACKAGE_PATTERN_MATCHER));
	}

	@Override
	public int sort() {
		return 0;
	}

	@Override
	public void start(ApplicationContext applicationContext,BeanContainer beanContainer,PackageScanner packageScanner) {
		// The name _plugin_interceptor is the key stop uses to find and remove this handler.
		beanContainer.getBeanContainerHandlerChain().addFirst("_plugin_interceptor", this);
	}
	
	@Override
	public void stop(ApplicationContext applicationContext, BeanContainer beanContainer) {
		for(BeanDefinition beanDefinition:beanContainer.getBeanDefinitions().values()){
			// The check skips beans with no matching method, which never received a handler.
			if(beanDefinition.getBeanDefinitionHandlerChain().containsHandler("_plugin_interceptor")){
				beanDefinition.getBeanDefinitionHandlerChain().removeHandler("_plugin_interceptor");
			}
		}
		if(beanContainer.getBeanContainerHandlerChain().containsHandler("_plugin_interceptor")){
			beanContainer.getBeanContainerHandlerChain().removeHandler("_plugin_interceptor");
		}
		// Emptying the map makes a later onAfterInitial rebuild it from scratch.
		this.interceptors.clear();
	}

	@Override
	public void onAfterInitial(ApplicationContext applicationContext,
			BeanContainer beanContainer) {
		for(BeanDefinition beanDefinition:beanContainer.getBeanDefinitions().values()){
			Class<?> beanType = beanDefinition.getType();
			if(!AnnotationUtil.hasAnnotationByClass(beanType,Interceptor.class)){
				continue;
			}
			Interceptor interceptor = AnnotationUtil.getClassAnnotation(beanType,Interceptor.class);
			// Blank entries are dropped and duplicates after trimming collapse: {"a.*", " a.* "}
			// becomes one entry, kept in declaration order.
			Set<String> expressions = new LinkedHashSet<String>();
			for(String expression:interceptor.expression()){
				if(StringUtil.isNotBlank(expression)){
					expressions.add(expression.trim());
				}
			}
			// An interceptor whose expressions are all blank is skipped with a warning and matches
			// nothing.
			if(expressions.isEmpty()){
				logger.warn("interceptor expression is blank {}",beanType);
				continue;
			}
			for(String expression:expressions){
				List<BeanDefinition> lists = interceptors.get(expression);
				// The list is created the first time an expression appears. The contains check
				// keeps a definition from being listed twice under one expression if
				// onAfterInitial runs again without stop.
				if(null == lists){
					interceptors.put(expression, new ArrayList<>());
					lists = interceptors.get(expression);
				}
				if(!lists.contains(beanDefinition)){
					lists.add(beanDefinition);
				}
			}
		}
		if(logger.isDebugEnabled()){
			for(Map.Entry<String, List<BeanDefinition>> entry:interceptors.entrySet()){
				String key = entry.getKey();
				for(BeanDefinition beanDefinition:entry.getValue()){
					logger.debug("found interceptor {} -> {}",key,beanDefinition);
				}
			}
		}
		
		// Matching starts only after the whole map is built, so every interceptor is checked
		// against every bean.
		initInterceptor(beanContainer);
	}
	
	
	public void initInterceptor(BeanContainer beanContainer){
		for(BeanDefinition beanDefinition:beanContainer.getBeanDefinitions().values()){
			Class<?> requireType = beanDefinition.getType();
			// This local map shadows the field; it maps each of this bean's methods to its
			// matching interceptors. Methods with no match are left out, and a bean with none gets
			// no handler.
			Map<Method,List<BeanDefinition>> interceptors = new HashMap<>();
			for(Method method:ReflectionUtil.getDeclaredMethods(requireType)){
				List<BeanDefinition> list = matchExpression(requireType,method);
				if(null == list || list.size() == 0){
					continue;
				}
				interceptors.put(method, list);
			}
			if(interceptors.isEmpty()){
				continue;
			}
			// The lists come fresh from matchExpression, so sorting them leaves the shared
			// expression map's order untouched.
			sortInterceptor(interceptors);
			beanDefinition.getBeanDefinitionHandlerChain().addFirst("_plugin_interceptor", new InterceptorBeanDefinitionHandler(beanDefinition, interceptors));
		}
	}
	
	

	private Map<Method,List<BeanDefinition>> sortInterceptor(Map<Method,List<BeanDefinition>> interceptors){
		for(Map.Entry<Method,List<BeanDefinition>> entry:interceptors.entrySet()){
			// Putting a value for a key that already exists does not change the HashMap's
			// structure, so doing it during entrySet iteration is allowed.
			interceptors.put(entry.getKey(), sortListBeanDefinition(entry.getValue()));
		}
		return interceptors;
	}
	
	private List<BeanDefinition> sortListBeanDefinition(List<BeanDefinition> beanDefinitions){
		Collections.sort(beanDefinitions, new Comparator<BeanDefinition>() {
			@Override
			public int compare(BeanDefinition o1, BeanDefinition o2) {
				Interceptor first = AnnotationUtil.getClassAnnotation(o1.getType(),Interceptor.class);
				Interceptor second = AnnotationUtil.getClassAnnotation(o2.getType(),Interceptor.class);
				// Integer.compare avoids the overflow that subtracting sort values could cause.
				// Equal sorts keep their matched order because Collections.sort is stable. For
				// example, sorts 100 and 1 put the sort-1 interceptor first.
				return Integer.compare(first.sort(), second.sort());
			}
		});
		return beanDefinitions;
	}
	
	private List<BeanDefinition> matchExpression(Class<?> requireType,Method requireMethod){
		List<BeanDefinition> result = new ArrayList<>();
		String key = getMethodExpression(requireType,requireMethod);
		for(Map.Entry<String, List<BeanDefinition>> entry:interceptors.entrySet()){
			// The expression is the pattern and the method key is the candidate. A definition
			// listed under several matching expressions is added once per match.
			if(this.patternMatcher.match(entry.getKey(), key)){
				result.addAll(entry.getValue());
			}
		}
		return result;
	}
	
	private String getMethodExpression(Class<?> requireType,Method requireMethod){
		// The key is the fully qualified type name plus the method name without parameters, e.g.
		// com.melvirex.core.cache.interceptor.CacheInterceptor.cacheAround, so overloads share one
		// key.
		return String.format("%s.%s", requireType.getName(),requireMethod.getName());
	}
	
	
	
	
}
