/*
 * Empty marker interface that bounds the handler type held by HandlerContext and HandlerChain.
 */
package com.melvirex.core.handler;

public interface Handler {

	

	

}
