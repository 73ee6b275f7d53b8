/*
 * Boots the interceptors declared in this package and traces the call order through the static
 * CALLS list. Calculator is a bean twice, once from the class scan and once from a factory method,
 * and both must be intercepted the same way. Untouched matches no expression and must stay plain.
 * After close, the interceptor plugin's handler must be gone from the bean's chain.
 */
package com.melvirex.core.app.interceptor;

import com.melvirex.core.BootStrap;
import com.melvirex.core.annotation.Configuration;
import com.melvirex.core.annotation.Service;
import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinitionHandlerChain;
import com.melvirex.core.interceptor.After;
import com.melvirex.core.interceptor.Around;
import com.melvirex.core.interceptor.Before;
import com.melvirex.core.interceptor.Interceptor;
import com.melvirex.core.interceptor.point.JoinPoint;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InterceptorTest {

	static final List<String> CALLS = new ArrayList<>();

	@Service
	static class Calculator {
		public int multiply(int a, int b) {
			CALLS.add("target");
			return a * b;
		}
	}

	@Configuration
	static class Factory {
		@Service
		Calculator factoryCalculator() {
			return new Calculator();
		}
	}

	@Service
	static class Untouched {
		public int one() {
			return 1;
		}
	}

	/**
	 * Its second expression matches the interceptors' own around methods, which must not be
	 * intercepted.
	 */
	@Service
	@Interceptor(sort = 1, expression = { " com.melvirex.core.app.interceptor.*.multiply ", "com.melvirex.core.app.interceptor.*.around" })
	static class Inner {
		@Before(sort = 2)
		public void before() {
			CALLS.add("inner before2");
		}

		@Before(sort = 1)
		public void beforeFirst() {
			CALLS.add("inner before1");
		}

		@Around(sort = 1)
		public Object around(JoinPoint joinPoint) {
			CALLS.add("inner around " + joinPoint.getReturnValue());
			// Around gets the result so far: 2 times 3 is 6, this returns 60, and Outer's around
			// then adds one to give 61.
			return (Integer) joinPoint.getReturnValue() * 10;
		}
	}

	@Service
	@Interceptor(sort = 2, expression = "com.melvirex.core.app.interceptor.*.multiply")
	static class Outer {
		@Before(sort = 2)
		public void before(JoinPoint joinPoint) {
			CALLS.add("outer before2 " + joinPoint.getTargetMethod().getName() + Arrays.toString(joinPoint.getAgreements()));
		}

		@Around
		public Object around(JoinPoint joinPoint) {
			CALLS.add("outer around " + joinPoint.getReturnValue());
			return (Integer) joinPoint.getReturnValue() + 1;
		}

		@After
		public void after() {
			CALLS.add("outer after");
		}
	}

	@Service
	@Interceptor(expression = { " ", "" })
	static class Blank {
		@Before
		public void before() {
			CALLS.add("blank");
		}
	}

	@Test
	void interceptorsRunBeforeAroundAfterInSortOrderAndReplaceTheResult() {
		BootStrap bootStrap = BootStrap.run(InterceptorTest.class);
		BeanContainer beanContainer = bootStrap.getApplicationContext().getBeanContainer();
		// Befores run in interceptor sort order and then by their own sort. Arounds see each
		// other's results in the same interceptor order, and after comes last.
		List<String> expected = List.of("inner before1", "inner before2", "outer before2 multiply[2, 3]", "target",
				"inner around 6", "outer around 60", "outer after");
		for (String name : List.of("calculator", "factoryCalculator")) {
			CALLS.clear();
			assertEquals(61, beanContainer.<Calculator>getBean(name).multiply(2, 3));
			assertEquals(expected, CALLS, name);
		}
		CALLS.clear();
		assertEquals(1, beanContainer.getBean(Untouched.class).one());
		assertTrue(CALLS.isEmpty());
		BeanDefinitionHandlerChain chain = beanContainer.getBeanDefinitions().get("calculator").getBeanDefinitionHandlerChain();
		// The interceptor plugin adds a handler named _plugin_interceptor to matched beans and
		// removes it at close.
		assertTrue(chain.containsHandler("_plugin_interceptor"));
		bootStrap.getApplicationContext().close();
		assertFalse(chain.containsHandler("_plugin_interceptor"));
	}

}
