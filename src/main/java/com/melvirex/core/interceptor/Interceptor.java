/*
 * Runtime type annotation listing the method expressions an interceptor matches, with a sort value
 * (default 100) that InterceptorPlugin orders ascending.
 */
package com.melvirex.core.interceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Interceptor {
	
	int sort() default 100;
	
	String[] expression();
	

}
