/*
 * Links handler contexts in a doubly linked list between head and foot sentinels made by the
 * subclass. addFirst puts a new context right after head, so the latest addition runs first.
 * Lookup and removal walk from head's next to foot by name.
 */
package com.melvirex.core.handler.support;

import com.melvirex.core.handler.Handler;
import com.melvirex.core.handler.HandlerChain;
import com.melvirex.core.handler.HandlerContext;

/**
 * Doubly linked chain whose sentinels come from the subclass; handlers sit between them.
 */
public abstract class AbstractHandlerChain<T extends Handler> implements HandlerChain<T> {

	protected final HandlerContext<T> head;

	protected final HandlerContext<T> foot;

	public AbstractHandlerChain() {
		this.head = createHeadHandlerContext();
		this.foot = createFootHandlerContext();
		// An empty chain is head pointing to foot, which every walk stops at.
		head.setNext(foot);
		foot.setPrev(head);
	}

	@Override
	public void addFirst(String name, T handler) {
		HandlerContext<T> context = createHandlerContext(name, handler);
		// The new context goes between head and its old next, so adding A then B gives head, B, A,
		// foot.
		HandlerContext<T> next = head.getNext();
		context.setPrev(head);
		context.setNext(next);
		next.setPrev(context);
		head.setNext(context);
	}

	@Override
	public boolean containsHandler(String name) {
		return null != getHandlerContext(name);
	}

	@Override
	public void removeHandler(String name) {
		HandlerContext<T> context = getHandlerContext(name);
		if (null != context) {
			// Neighbours are relinked around the context; sentinels are never matched, since the
			// walk excludes them.
			context.getPrev().setNext(context.getNext());
			context.getNext().setPrev(context.getPrev());
		}
	}

	private HandlerContext<T> getHandlerContext(String name) {
		for (HandlerContext<T> context = head.getNext(); context != foot; context = context.getNext()) {
			// First match from head wins, so with duplicate names the most recently added one is
			// found.
			if (context.getName().equals(name)) {
				return context;
			}
		}
		return null;
	}

	protected abstract HandlerContext<T> createHeadHandlerContext();

	protected abstract HandlerContext<T> createFootHandlerContext();

	protected abstract HandlerContext<T> createHandlerContext(String name, T handler);

}
