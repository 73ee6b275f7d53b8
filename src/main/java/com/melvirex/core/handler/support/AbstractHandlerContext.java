/*
 * One node of a handler chain, holding the handler, its name, the owning chain and its neighbours.
 * AbstractHandlerChain's constructor, addFirst and removeHandler set the links; the context itself
 * never changes them.
 */
package com.melvirex.core.handler.support;

import com.melvirex.core.handler.Handler;
import com.melvirex.core.handler.HandlerChain;
import com.melvirex.core.handler.HandlerContext;

/**
 * A named handler and its links inside the chain that owns it.
 */
public abstract class AbstractHandlerContext<T extends Handler> implements HandlerContext<T> {

	/**
	 * The chain is fixed at construction.
	 */
	private final HandlerChain<T> chain;

	private final String name;

	private final T handler;

	/**
	 * Null until the chain links this context; sentinels get their links in the chain's
	 * constructor.
	 */
	private HandlerContext<T> next;

	private HandlerContext<T> prev;

	public AbstractHandlerContext(HandlerChain<T> chain, String name, T handler) {
		this.chain = chain;
		this.name = name;
		this.handler = handler;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public T getHandler() {
		return handler;
	}

	@Override
	public HandlerContext<T> getNext() {
		return next;
	}

	@Override
	public HandlerContext<T> getPrev() {
		return prev;
	}

	@Override
	public void setNext(HandlerContext<T> next) {
		this.next = next;
	}

	@Override
	public void setPrev(HandlerContext<T> prev) {
		this.prev = prev;
	}

	@Override
	public HandlerChain<T> getChain() {
		return chain;
	}

}
