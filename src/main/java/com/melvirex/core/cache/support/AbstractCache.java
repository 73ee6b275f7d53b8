/*
 * Base for caches that fixes a name and a null-value policy at construction. It implements get by
 * casting the result of the subclass's lookup to the caller's type. Subclasses supply lookup, set,
 * evict and clear.
 */
package com.melvirex.core.cache.support;

import com.melvirex.core.cache.Cache;
import com.melvirex.core.util.GenericTypeUtil;

public abstract class AbstractCache implements Cache {
	
	protected final String name;

	protected final boolean allowNullValue;

	public AbstractCache(String name, boolean allowNullValue) {
		this.name = name;
		this.allowNullValue = allowNullValue;
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	@Override
	public <T> T get(Object key) {
		// GenericTypeUtil.parseType casts unchecked. A wrong T fails at the caller's assignment.
		return GenericTypeUtil.parseType(lookup(key));
	}
	
	
	protected abstract Object lookup(Object key);

}
