/*
 * Checks that BootStrap.run throws during start for three broken apps. One has a field type no
 * bean can satisfy, and that class name must appear in the message. The other two have dependency
 * cycles, one through constructors and one through factory methods.
 */
package com.melvirex.core.app.failure;

import com.melvirex.core.BootStrap;
import com.melvirex.core.app.failure.constructor.CircleApp;
import com.melvirex.core.app.failure.factory.FactoryCircleApp;
import com.melvirex.core.app.failure.missing.MissingApp;
import com.melvirex.core.exception.AutowireBeanDefinitionException;
import com.melvirex.core.exception.BeanReferenceHasCircleException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each start fails, so each runner's package holds only its own beans.
 */
class StartFailureTest {

	@Test
	void missingDependencyFailsNamingIt() {
		AutowireBeanDefinitionException exception = assertThrows(AutowireBeanDefinitionException.class, () -> BootStrap.run(MissingApp.class));
		// The message must name the fully qualified missing type.
		assertTrue(exception.getMessage().contains(MissingApp.Missing.class.getName()));
	}

	@Test
	void constructorCircleFails() {
		assertThrows(BeanReferenceHasCircleException.class, () -> BootStrap.run(CircleApp.class));
	}

	@Test
	void factoryMethodCircleFails() {
		assertThrows(BeanReferenceHasCircleException.class, () -> BootStrap.run(FactoryCircleApp.class));
	}

}
