/*
 * Plugin that wires a CacheManager into the bean container. start loads the manager implementation
 * named by the cache-manager option through ServiceLoader, adds the interceptor package to the
 * scan patterns, puts itself at the head of the container's handler chain and attaches the manager
 * as a bean. After the container initializes, onAfterInitial finds each bean type annotated with
 * the cache annotation and a non-blank name, and asks the manager for that cache. stop releases
 * the manager. start must run before onAfterInitial, because cacheManager is null until start sets
 * it.
 */
package com.melvirex.core.cache;

import com.melvirex.core.Constant;
import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.support.DefaultBeanContainerHandler;
import com.melvirex.core.cache.interceptor.CacheInterceptor;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.logging.Logger;
import com.melvirex.core.logging.LoggerFactory;
import com.melvirex.core.option.Configuration;
import com.melvirex.core.option.support.AbstractConfiguration;
import com.melvirex.core.plugin.Plugin;
import com.melvirex.core.scanner.PackageScanner;
import com.melvirex.core.toolkit.ServiceLoader;
import com.melvirex.core.util.AnnotationUtil;
import com.melvirex.core.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

@ServiceLoader.ExtensionName("_plugin_cache_manager")
public class CacheManagerPlugin extends DefaultBeanContainerHandler implements Plugin {
	
	private static final Logger logger = LoggerFactory.getLogger(CacheManagerPlugin.class);
	
	
	private CacheManager cacheManager;

	@Override
	public int sort() {
		return 1;
	}

	@Override
	public void start(ApplicationContext applicationContext, BeanContainer beanContainer, PackageScanner packageScanner) {
		Configuration configure = AbstractConfiguration.getConfiguration();
		// The option value is the extension name to load; DefaultCacheManager is registered under
		// "default".
		this.cacheManager = ServiceLoader.getService(CacheManager.class, configure.getOption(Constant.O_CACHE_MANAGER));
		
		
		// Adding CacheInterceptor's package to the scan patterns lets the scanner find the
		// interceptor bean.
		packageScanner.addPattern(CacheInterceptor.class.getPackage().getName());
		beanContainer.getBeanContainerHandlerChain().addFirst("_plugin_cache_manager", this);
		// Attaching the loaded instance as a bean makes it injectable, as in CacheInterceptor's
		// @Autowired field.
		beanContainer.attachBean(CacheManager.class, null, this.cacheManager);
		
	}

	@Override
	public void stop(ApplicationContext applicationContext, BeanContainer beanContainer) {
		// The null check covers stop being called when start never loaded a manager.
		if(null != this.cacheManager){
			this.cacheManager.destory();
		}
	}
	
	@Override
	public void onAfterInitial(ApplicationContext applicationContext, BeanContainer beanContainer) {
		Map<BeanDefinition, com.melvirex.core.cache.annotation.Cache> caches = listCacheBeanDefinition(beanContainer);
		if(null == caches || caches.isEmpty()){
			return ;
		}
		for (Map.Entry<BeanDefinition, com.melvirex.core.cache.annotation.Cache> entry : caches.entrySet()) {
			com.melvirex.core.cache.annotation.Cache cache = entry.getValue();
			// The returned cache is discarded; the call makes the manager create and record each
			// annotated name up front, so getCacheNames lists it.
			this.cacheManager.getCache(cache.value());
			logger.debug("found cache {} -> {}", entry.getKey().getType(),cache.value());
		}
	}
	
	
	
	/**
	 * Returns an empty map when no bean type carries the annotation. The annotation is written
	 * fully qualified because Cache in this package is the interface.
	 */
	private Map<BeanDefinition,com.melvirex.core.cache.annotation.Cache> listCacheBeanDefinition(BeanContainer beanContainer){
		Map<BeanDefinition,com.melvirex.core.cache.annotation.Cache> result = new HashMap<>();
		for(BeanDefinition beanDefinition:beanContainer.getBeanDefinitions().values()){
			Class<?> type = beanDefinition.getType();
			if(!AnnotationUtil.hasAnnotationByClass(type, com.melvirex.core.cache.annotation.Cache.class)){
				continue;
			}
			com.melvirex.core.cache.annotation.Cache cache = AnnotationUtil.getClassAnnotation(type, com.melvirex.core.cache.annotation.Cache.class);
			// A blank name is skipped with a warning instead of creating a cache under an empty
			// key.
			if(StringUtil.isBlank(cache.value())){
				logger.warn("found cache {} , but cache name is blank ", type);
				continue;
			}
			result.put(beanDefinition, cache);
		}
		return result;
	}
	
	
	

}
