/*
 * Interceptor bean matched against every method by the expression *.**, with interceptor sort 1.
 * Its around advice returns the join point's return value and does not use the injected
 * CacheManager.
 */
package com.melvirex.core.cache.interceptor;

import com.melvirex.core.annotation.Autowired;
import com.melvirex.core.annotation.Service;
import com.melvirex.core.cache.CacheManager;
import com.melvirex.core.interceptor.Around;
import com.melvirex.core.interceptor.Interceptor;
import com.melvirex.core.interceptor.point.JoinPoint;

@Service
@Interceptor(sort=1,expression="*.**")
public class CacheInterceptor {
	
	
	@Autowired
	private CacheManager cacheManager;
	
	@Around
	public Object cacheAround(JoinPoint joinPoint) {
		return joinPoint.getReturnValue();
	}

}
