/*
 * Default manager extension, registered as "default". It starts with no caches and creates each
 * requested name on demand as a DefaultCache that allows null values.
 */
package com.melvirex.core.cache.support;

import com.melvirex.core.cache.Cache;
import com.melvirex.core.toolkit.ServiceLoader;

import java.util.Collection;
import java.util.Collections;

@ServiceLoader.ExtensionName(value = "default")
public class DefaultCacheManager extends AbstractCacheManager {

	@Override
	protected Cache createCache(String name) {
		return new DefaultCache(name, true);
	}

	@Override
	protected Collection<? extends Cache> loadCaches() {
		return Collections.emptyList();
	}

}
