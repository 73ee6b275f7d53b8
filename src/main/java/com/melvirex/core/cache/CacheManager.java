/*
 * Hands out caches by name, lists their names and ends their lifecycle through destory. It carries
 * ServiceLoader's Prototype extension scope.
 */
package com.melvirex.core.cache;

import com.melvirex.core.toolkit.ServiceLoader;

import java.util.Set;

@ServiceLoader.Extension(scope=ServiceLoader.ExtensionScope.Prototype)
public interface CacheManager {
	
	Cache getCache(String name);
	
	Set<String> getCacheNames();
	
	void destory();

}
