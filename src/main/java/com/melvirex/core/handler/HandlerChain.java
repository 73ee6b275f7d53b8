package com.melvirex.core.handler;

/**
 * Named handlers linked between a head and a foot sentinel, run from head to foot.
 */
public interface HandlerChain<T extends Handler> {

	void addFirst(String name, T handler);

	boolean containsHandler(String name);

	/**
	 * Unlinks the first handler of that name; a name not in the chain changes nothing.
	 */
	void removeHandler(String name);

}
