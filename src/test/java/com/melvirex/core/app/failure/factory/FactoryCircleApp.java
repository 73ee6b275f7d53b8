/*
 * A configuration whose two factory methods each take the other's product as a parameter, forming
 * a cycle the container must reject.
 */
package com.melvirex.core.app.failure.factory;

import com.melvirex.core.annotation.Configuration;
import com.melvirex.core.annotation.Service;

@Configuration
public class FactoryCircleApp {

	public static class First {
	}

	public static class Second {
	}

	@Service
	First first(Second second) {
		return new First();
	}

	@Service
	Second second(First first) {
		return new Second();
	}

}
