/*
 * Checks that ServiceLoader returns the implementation registered under a name and null for an
 * unknown name. Depending on the service type, repeated calls give the same instance or a new one.
 */
package com.melvirex.core.toolkit;

import com.melvirex.core.app.cache.MapCacheManager;
import com.melvirex.core.cache.CacheManager;
import com.melvirex.core.matcher.PatternMatcher;
import com.melvirex.core.option.Configuration;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class ServiceLoaderTest {

	@Test
	void getServiceFindsTheNamedImplementationInItsScope() {
		assertInstanceOf(MapCacheManager.class, ServiceLoader.getService(CacheManager.class, "map"));
		assertNull(ServiceLoader.getService(CacheManager.class, "none"));
		// Configuration under default comes back as one shared instance, while the package
		// PatternMatcher below is created anew on each call.
		assertSame(ServiceLoader.getService(Configuration.class, "default"), ServiceLoader.getService(Configuration.class, "default"));
		assertNotSame(ServiceLoader.getService(PatternMatcher.class, "package"), ServiceLoader.getService(PatternMatcher.class, "package"));
	}

}
