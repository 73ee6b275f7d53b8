/*
 * Runtime-visible marker annotation for types; it carries no attributes, so only its presence on a
 * type matters.
 */
package com.melvirex.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MelviRexApplication {

}
