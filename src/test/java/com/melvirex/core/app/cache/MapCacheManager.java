package com.melvirex.core.app.cache;

import com.melvirex.core.cache.support.DefaultCacheManager;
import com.melvirex.core.toolkit.ServiceLoader;

/**
 * A user's CacheManager, registered in the tests' META-INF/services.
 */
@ServiceLoader.ExtensionName("map")
public class MapCacheManager extends DefaultCacheManager {
}
