/*
 * Boots the framework on this test's package and checks the cache manager bean: its default type,
 * its injection into services, which cache names exist after start, and cache get, set, evict and
 * clear. It also checks that closing the context leaves the manager with null cache names. A
 * second test selects a registered manager through the system property that the cache manager
 * option reads.
 */
package com.melvirex.core.app.cache;

import com.melvirex.core.BootStrap;
import com.melvirex.core.Constant;
import com.melvirex.core.annotation.Autowired;
import com.melvirex.core.annotation.Service;
import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.cache.Cache;
import com.melvirex.core.cache.CacheManager;
import com.melvirex.core.cache.interceptor.CacheInterceptor;
import com.melvirex.core.cache.support.DefaultCacheManager;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class CacheTest {

	@Service
	@com.melvirex.core.cache.annotation.Cache("users")
	static class UserService {
		@Autowired
		CacheManager cacheManager;
	}

	@Service
	@com.melvirex.core.cache.annotation.Cache(" ")
	static class BlankService {
	}

	@Test
	void namedCachesExistAfterStartAndWork() {
		BootStrap bootStrap = BootStrap.run(CacheTest.class);
		BeanContainer beanContainer = bootStrap.getApplicationContext().getBeanContainer();
		CacheManager cacheManager = beanContainer.getBean(CacheManager.class);
		assertInstanceOf(DefaultCacheManager.class, cacheManager);
		assertSame(cacheManager, beanContainer.getBean(UserService.class).cacheManager);
		assertNotNull(beanContainer.getBean(CacheInterceptor.class));
		assertEquals(Set.of("users"), cacheManager.getCacheNames());
		Cache cache = cacheManager.getCache("users");
		assertSame(cache, cacheManager.getCache("users"));
		cache.set("ann", 1);
		cache.set("bob", 2);
		assertEquals(Integer.valueOf(1), cache.get("ann"));
		cache.evict("ann");
		assertNull(cache.get("ann"));
		cache.clear();
		assertNull(cache.get("bob"));
		// Storing null reads back as null, the same as a missing key.
		cache.set("carl", null);
		assertNull(cache.get("carl"));
		// getCache on an unknown name creates that cache and adds it to the names.
		cacheManager.getCache("sessions");
		assertEquals(Set.of("users", "sessions"), cacheManager.getCacheNames());
		bootStrap.getApplicationContext().close();
		assertNull(cacheManager.getCacheNames());
	}

	@Test
	void cacheManagerOptionLoadsTheNamedManager() {
		// The property is set before run, so the option lookup, which reads system properties,
		// sees map. The finally block clears it so other tests get the default manager.
		System.setProperty(Constant.O_CACHE_MANAGER.getName(), "map");
		try {
			BootStrap bootStrap = BootStrap.run(CacheTest.class);
			assertInstanceOf(MapCacheManager.class, bootStrap.getApplicationContext().getBeanContainer().getBean(CacheManager.class));
			bootStrap.getApplicationContext().close();
		} finally {
			System.clearProperty(Constant.O_CACHE_MANAGER.getName());
		}
	}

}
