/*
 * Exercises the bean container on beans declared in this class: named and default-named services,
 * Configuration factory methods, constructor, field and by-name injection, prototype scope, sorted
 * initial and destroy methods, container handler phases, and per-bean handler chains. Each test
 * gets a fresh context from start, and close shuts it afterwards, so the tests that close the
 * context themselves close it twice. LOG and RecordingPlugin.EVENTS are static, so start clears
 * both before booting.
 */
package com.melvirex.core.app.container;

import com.melvirex.core.BootStrap;
import com.melvirex.core.annotation.Autowired;
import com.melvirex.core.annotation.Configuration;
import com.melvirex.core.annotation.DestoryMethod;
import com.melvirex.core.annotation.InitialMethod;
import com.melvirex.core.annotation.MelviRexApplication;
import com.melvirex.core.annotation.Service;
import com.melvirex.core.app.plugin.RecordingPlugin;
import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanContainerHandlerChain;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.BeanScope;
import com.melvirex.core.bean.support.DefaultBeanDefinitionHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

@MelviRexApplication
class ContainerTest {

	/**
	 * Destroy methods write here, because they run at close when no bean is left to inspect.
	 */
	static final List<String> LOG = new ArrayList<>();

	/**
	 * Registered under the explicit name store, which the first test looks up.
	 */
	@Service("store")
	static class Repository {
		public String find(String key) {
			return "value of " + key;
		}
	}

	static class Label {
		String text;

		public String getText() {
			return text;
		}
	}

	static class Ticket {
	}

	@Configuration
	static class Factories {
		/**
		 * Without a name, the factory bean takes the method name, first. makeSecond below is named
		 * second explicitly.
		 */
		@Service
		Label first() {
			Label label = new Label();
			label.text = "first";
			return label;
		}

		/**
		 * The Repository parameter is filled from the container, so the text becomes value of
		 * second.
		 */
		@Service("second")
		Label makeSecond(Repository repository) {
			Label label = new Label();
			label.text = repository.find("second");
			return label;
		}

		@Service(scope = BeanScope.Prototype)
		Ticket ticket() {
			return new Ticket();
		}
	}

	@Service
	static class Consumer {
		final Repository repository;
		final List<String> calls = new ArrayList<>();

		/**
		 * Picks the bean named second among the two Label beans.
		 */
		@Autowired("second")
		Label label;

		/**
		 * Task is prototype, so this field gets its own Task instance, one of the three that the
		 * destroy test counts.
		 */
		@Autowired
		Task task;

		Consumer(Repository repository) {
			this.repository = repository;
		}

		/**
		 * Sort 1 runs before sort 2 whatever the declaration order. initLast reads label, which
		 * proves that injection comes before initialisation.
		 */
		@InitialMethod(sort = 2)
		void initLast() {
			calls.add("init2 " + label.getText());
		}

		@InitialMethod(sort = 1)
		void initFirst() {
			calls.add("init1");
		}

		@DestoryMethod(sort = 2)
		void destoryLast() {
			LOG.add("destory2");
		}

		@DestoryMethod(sort = 1)
		void destoryFirst() {
			LOG.add("destory1");
		}
	}

	/**
	 * Prototype beans are created on each request yet are still destroyed on close.
	 */
	@Service(scope = BeanScope.Prototype)
	static class Task {
		@Autowired
		Repository repository;

		public String name() {
			return "task";
		}

		@DestoryMethod
		void done() {
			LOG.add("task done");
		}
	}

	private BootStrap bootStrap;

	private BeanContainer beanContainer;

	@BeforeEach
	void start() {
		LOG.clear();
		RecordingPlugin.EVENTS.clear();
		bootStrap = BootStrap.run(ContainerTest.class);
		beanContainer = bootStrap.getApplicationContext().getBeanContainer();
	}

	@AfterEach
	void close() {
		bootStrap.getApplicationContext().close();
	}

	@Test
	void servicesAndConfigurationsAreBeansByTypeAndName() {
		Repository repository = beanContainer.getBean(Repository.class);
		assertNotNull(repository);
		assertSame(repository, beanContainer.getBean("store"));
		// Without an explicit name, a class is registered under its simple name with a lower-case
		// first letter: consumer, factories.
		assertSame(beanContainer.getBean(Consumer.class), beanContainer.getBean("consumer"));
		assertNotNull(beanContainer.getBean("factories"));
	}

	@Test
	void injectsConstructorFieldByNameAndFactoryParameters() {
		Consumer consumer = beanContainer.getBean(Consumer.class);
		assertSame(beanContainer.getBean(Repository.class), consumer.repository);
		assertEquals("value of second", consumer.label.getText());
		assertEquals("first", beanContainer.<Label>getBean("first").getText());
	}

	@Test
	void prototypesAreNewEachTimeAndAllDestroyed() {
		Task one = beanContainer.getBean(Task.class);
		Task two = beanContainer.getBean(Task.class);
		assertNotSame(one, two);
		assertSame(beanContainer.getBean(Repository.class), two.repository);
		assertNotSame(beanContainer.getBean("ticket"), beanContainer.getBean("ticket"));
		bootStrap.getApplicationContext().close();
		// Three Task instances exist: the one injected into Consumer and the two fetched above.
		assertEquals(3, LOG.stream().filter("task done"::equals).count());
	}

	@Test
	void initialMethodsRunAfterInjectionAndDestoryMethodsOnCloseInSortOrder() {
		assertEquals(List.of("init1", "init2 value of second"), beanContainer.getBean(Consumer.class).calls);
		bootStrap.getApplicationContext().close();
		// Destroy methods also run in ascending sort order, not reversed.
		assertEquals(List.of("destory1", "destory2"), LOG.stream().filter(line -> line.startsWith("destory")).collect(Collectors.toList()));
	}

	@Test
	void containerHandlersGetEachPhaseInChainOrder() {
		// The expected list shows the handler named second running before first in every phase.
		assertTrue(RecordingPlugin.EVENTS.contains("second attach consumer"));
		assertEquals(List.of("second beforeInitial", "first beforeInitial", "second beforeCreate", "first beforeCreate",
				"second afterCreate", "first afterCreate", "second beforeInject", "first beforeInject", "second afterInject",
				"first afterInject", "second afterInitial", "first afterInitial"),
				RecordingPlugin.EVENTS.stream().filter(event -> !event.contains("attach") && !event.startsWith("start")).collect(Collectors.toList()));
		BeanContainerHandlerChain chain = beanContainer.getBeanContainerHandlerChain();
		// After first is removed, close reports destroy events only from second, after the
		// plugin's stop.
		chain.removeHandler("first");
		assertFalse(chain.containsHandler("first"));
		RecordingPlugin.EVENTS.clear();
		bootStrap.getApplicationContext().close();
		assertEquals(List.of("stop", "second beforeDestory", "second afterDestory"), RecordingPlugin.EVENTS);
	}

	@Test
	void beanDefinitionHandlerSeesCreateInjectAndCallsAndReplacesTheResult() {
		List<String> seen = new ArrayList<>();
		BeanDefinition task = beanContainer.getBeanDefinitions().get("task");
		// addFirst puts this handler on the task definition only. The getBean below creates a new
		// prototype, so the create and inject events are seen.
		task.getBeanDefinitionHandlerChain().addFirst("seen", new DefaultBeanDefinitionHandler() {
			@Override
			public void onAfterCreate(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object) {
				seen.add("create");
			}

			@Override
			public void onAfterInject(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object) {
				seen.add("inject " + (null != ((Task) object).repository));
			}

			@Override
			public void onBeforeMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object, Method method, Object[] agreements) {
				seen.add("before " + method.getName());
			}

			@Override
			public Object onMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object, Method method, Object[] agreements, Object returnObject) {
				seen.add("invoke " + returnObject);
				// The handler's return value replaces what name() returns to the caller.
				return "replaced";
			}

			@Override
			public void onAfterMethodInvoke(BeanContainer beanContainer, BeanDefinition beanDefinition, Object object, Method method, Object[] agreements) {
				seen.add("after " + method.getName());
			}
		});
		assertEquals("replaced", beanContainer.<Task>getBean("task").name());
		assertEquals(List.of("create", "inject true", "before name", "invoke task", "after name"), seen);
	}

	@Test
	void attachedInstanceIsTheSameObject() {
		StringBuilder instance = new StringBuilder("ready-made");
		// attachBean registers an existing object under a type and a name, without the container
		// creating it.
		beanContainer.attachBean(StringBuilder.class, "builder", instance);
		assertSame(instance, beanContainer.getBean("builder"));
		assertSame(instance, beanContainer.getBean(StringBuilder.class));
	}

}
