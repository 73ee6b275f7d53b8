/*
 * Named key-value store: typed lookup, insert, single-key eviction and full clearing.
 */
package com.melvirex.core.cache;

public interface Cache {
	
	String getName();

	<T> T get(Object key);
	
	void set(Object key,Object value);
	
	void evict(Object key);
	
	void clear();
	

}
