package com.melvirex.core.cache.support;

import java.util.concurrent.ConcurrentHashMap;

public class DefaultCache  extends AbstractCache {
	
	private static final Object NULL_VALUE = new Object();

	private ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<Object, Object>();

	public DefaultCache(String name, boolean allowNullValue) {
		super(name, allowNullValue);
	}

	@Override
	public void set(Object key, Object value) {
		// ConcurrentHashMap throws NullPointerException on a null key, and on a null value unless
		// allowNullValue, which stores it as NULL_VALUE.
		values.put(key, value == null && allowNullValue ? NULL_VALUE : value);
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
		// Returns null for an absent key or a stored null.
		Object value = values.get(key);
		return value == NULL_VALUE ? null : value;
	}

}
