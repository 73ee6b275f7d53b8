package com.melvirex.core.cache.support;

import java.util.concurrent.ConcurrentHashMap;

public class DefaultCache  extends AbstractCache {
	
	private ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<Object, Object>();

	public DefaultCache(String name, boolean allowNullValue) {
		super(name, allowNullValue);
	}

	@Override
	public void set(Object key, Object value) {
		// ConcurrentHashMap throws NullPointerException on a null key or a null value.
		values.put(key, value);
	}

	@Override
	public void evict(Object key) {
		values.remove(key);
	}

	@Override
	public void clear() {
		values.clear();
	}

	@Override
	protected Object lookup(Object key) {
		// Returns null for an absent key.
		return values.get(key);
	}

}
