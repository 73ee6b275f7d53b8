package com.melvirex.core.annotation;

import com.melvirex.core.bean.BeanScope;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A bean: a class, or a method of a Configuration class whose return value is the bean.
 */
@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Service {

	/**
	 * The bean name; blank gives the class's simple name with a lower-case first letter, or the
	 * method's name.
	 */
	public String value() default "";

	public BeanScope scope() default BeanScope.Singleton;

}
