package com.melvirex.core.toolkit;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named extensions. The implementations of an Extension interface are listed in
 * META-INF/services/<interface> files on the class path, as java.util.ServiceLoader reads them, and
 * each one is named by its ExtensionName.
 */
public final class ServiceLoader {

	/**
	 * Marks an extension point; the scope tells whether getService keeps one instance of each
	 * implementation or makes a new one on each call.
	 */
	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	public @interface Extension {

		ExtensionScope scope() default ExtensionScope.Singleton;

	}

	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	public @interface ExtensionName {

		String value();

	}

	public enum ExtensionScope {

		Singleton, Prototype

	}

	/**
	 * Singleton-scoped instances by implementation class.
	 */
	private static final Map<Class<?>, Object> singletons = new HashMap<>();

	private ServiceLoader() {
	}

	/**
	 * The registered implementation of type named name, or null where none has that name.
	 */
	public static <T> T getService(Class<T> type, String name) {
		for (java.util.ServiceLoader.Provider<T> provider : java.util.ServiceLoader.load(type).stream().toList()) {
			ExtensionName extensionName = provider.type().getAnnotation(ExtensionName.class);
			if (null != extensionName && extensionName.value().equals(name)) {
				return getInstance(type, provider);
			}
		}
		return null;
	}

	/**
	 * Every named implementation of type, each as getService gives it.
	 */
	public static <T> List<T> getServices(Class<T> type) {
		List<T> result = new ArrayList<>();
		for (java.util.ServiceLoader.Provider<T> provider : java.util.ServiceLoader.load(type).stream().toList()) {
			if (provider.type().isAnnotationPresent(ExtensionName.class)) {
				result.add(getInstance(type, provider));
			}
		}
		return result;
	}

	private static synchronized <T> T getInstance(Class<T> type, java.util.ServiceLoader.Provider<T> provider) {
		Extension extension = type.getAnnotation(Extension.class);
		if (null != extension && extension.scope() == ExtensionScope.Prototype) {
			return provider.get();
		}
		Object instance = singletons.get(provider.type());
		if (null == instance) {
			instance = provider.get();
			singletons.put(provider.type(), instance);
		}
		return type.cast(instance);
	}

}
