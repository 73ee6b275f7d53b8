package com.melvirex.core.cache.support;

import com.melvirex.core.cache.Cache;
import com.melvirex.core.util.GenericTypeUtil;

public abstract class AbstractCache implements Cache {
	
	protected final String name;

	/**
	 * Stored for subclasses to use. This class never reads it.
	 */
	protected final boolean allowNullValue;

	public AbstractCache(String name, boolean allowNullValue) {
		this.name = name;
		this.allowNullValue = allowNullValue;
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T get(Object key) {
		Object value = lookup(key);
		// The value goes through GenericTypeUtil.parseType before an unchecked cast. A wrong T
		// fails at the caller's assignment.
		return (T)GenericTypeUtil.parseType(value);
	}
	
	
	protected abstract Object lookup(Object key);

}
