package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanContainerHandler;
import com.melvirex.core.bean.BeanContainerHandlerContext;
import com.melvirex.core.handler.HandlerChain;
import com.melvirex.core.handler.support.AbstractHandlerContext;

/**
 * Binds a named BeanContainerHandler to its chain. All linking behaviour comes from
 * AbstractHandlerContext.
 */
public class DefaultBeanContainerHandlerContext extends AbstractHandlerContext<BeanContainerHandler> implements BeanContainerHandlerContext {

    public DefaultBeanContainerHandlerContext(HandlerChain<BeanContainerHandler> chain, String name, BeanContainerHandler handler) {
        super(chain, name, handler);
    }

}
