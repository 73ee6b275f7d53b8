/*
 * Builds an annotation-driven application context from a runner class, refreshes it, and registers
 * a JVM shutdown hook that later closes it.
 */
package com.melvirex.core;

import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.context.support.AnnotationApplicationContext;

public class BootStrap {

	private ApplicationContext applicationContext;

	protected BootStrap(Class<?> runner, String[] args) {
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				// The hook is registered before the context is assigned, so it skips closing if
				// shutdown starts first; close failures are only printed.
				if (null != applicationContext) {
					try {
						applicationContext.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
		this.applicationContext = new AnnotationApplicationContext(runner);
		this.applicationContext.refresh();
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public static BootStrap run(Class<?> runner) {
		return run(runner, null);
	}

	public static BootStrap run(Class<?> runner, String[] args) {
		return new BootStrap(runner, args);
	}

}
