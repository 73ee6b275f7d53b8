/*
 * Two services whose constructors each need the other, so neither can be built first.
 */
package com.melvirex.core.app.failure.constructor;

import com.melvirex.core.annotation.Service;

public class CircleApp {

	@Service
	static class First {
		First(Second second) {
		}
	}

	@Service
	static class Second {
		Second(First first) {
		}
	}

}
