/*
 * Keeps named caches in a concurrent map, plus a separately published read-only snapshot of their
 * names. The constructor loads the subclass's initial caches. getCache returns an existing cache
 * without locking, and otherwise creates, stores and records a new one under the map's monitor.
 * Name updates replace the snapshot set instead of mutating it, so callers of getCacheNames hold a
 * stable set.
 */
package com.melvirex.core.cache.support;

import com.melvirex.core.cache.Cache;
import com.melvirex.core.cache.CacheManager;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractCacheManager implements CacheManager {
	
	protected final ConcurrentHashMap<String, Cache> caches = new ConcurrentHashMap<>(16);
	
	protected volatile Set<String> cacheNames = Collections.emptySet();
	
	
	public AbstractCacheManager() {
		// loadCaches runs from the constructor, before subclass field initializers, so an override
		// must not depend on subclass fields.
		initializeCaches();
	}
	
	protected void initializeCaches() {
		Collection<? extends Cache> caches = loadCaches();
		synchronized (this.caches) {
			// The names are emptied before the map is cleared and republished only after all puts.
			// For duplicate names the last cache wins, while the set holds the name once.
			this.cacheNames = Collections.emptySet();
			this.caches.clear();
			Set<String> cacheNames = new LinkedHashSet<>(caches.size());
			for (Cache cache : caches) {
				String name = cache.getName();
				this.caches.put(name, cache);
				cacheNames.add(name);
			}
			this.cacheNames = Collections.unmodifiableSet(cacheNames);
		}
    }

	@Override
	public Cache getCache(String name) {
		Cache cache = this.caches.get(name);
		if (cache != null) {
			return cache;
		}
		// The second get under the lock stops two threads from both creating a cache for the same
		// name.
		synchronized (this.caches) {
			cache = this.caches.get(name);
			if (cache == null) {
				cache = createCache(name);
				this.caches.put(name, cache);
				updateCacheNames(name);
			}
			return cache;
		}
	}
	
	@Override
	public Set<String> getCacheNames() {
		return this.cacheNames;
	}
	
	@Override
	public void destory() {
		this.caches.clear();
		// After this, getCacheNames returns null rather than an empty set.
		this.cacheNames = null;
	}
	
	
	protected void updateCacheNames(String name) {
		// Copy-on-write: names {a} plus b yields a new set {a, b} in insertion order, and a caller
		// holding the old set still sees {a}.
		Set<String> cacheNames = new LinkedHashSet<>(this.cacheNames.size() + 1);
		cacheNames.addAll(this.cacheNames);
		cacheNames.add(name);
		this.cacheNames = Collections.unmodifiableSet(cacheNames);
	}
	
	
	protected abstract Cache createCache(String name);
	
	protected abstract  Collection<? extends Cache> loadCaches();

}
