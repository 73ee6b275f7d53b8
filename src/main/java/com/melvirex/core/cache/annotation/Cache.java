/*
 * Runtime-visible type annotation naming a cache; CacheManagerPlugin reads value and skips blank
 * names.
 */
package com.melvirex.core.cache.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Cache {
	
	String value();

}
