/*
 * Doubly linked node of a handler chain: one named handler, its neighbours in both directions, and
 * the owning chain.
 */
package com.melvirex.core.handler;

public interface HandlerContext< T extends Handler> {
	
	String getName();
	

	T getHandler();
	
	HandlerContext<T> getNext();
	
	HandlerContext<T> getPrev();
	
	void setNext(HandlerContext<T> next);
	
	void setPrev(HandlerContext<T> prev);
	
	HandlerChain<T> getChain();

	

}
