/*
 * A service with an autowired field of a type that no bean implements.
 */
package com.melvirex.core.app.failure.missing;

import com.melvirex.core.annotation.Autowired;
import com.melvirex.core.annotation.Service;

public class MissingApp {

	public interface Missing {
	}

	@Service
	static class NeedsMissing {
		@Autowired
		Missing missing;
	}

}
