/*
 * Binds the generic handler context node to BeanDefinitionHandler, passing the owning chain, the
 * node's name and its handler straight to AbstractHandlerContext with no added behaviour.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.bean.BeanDefinitionHandler;
import com.melvirex.core.bean.BeanDefinitionHandlerContext;
import com.melvirex.core.handler.HandlerChain;
import com.melvirex.core.handler.support.AbstractHandlerContext;

public class DefaultBeanDefinitionHandlerContext extends AbstractHandlerContext<BeanDefinitionHandler> implements BeanDefinitionHandlerContext {

    public DefaultBeanDefinitionHandlerContext(HandlerChain<BeanDefinitionHandler> chain, String name, BeanDefinitionHandler handler) {
        super(chain, name, handler);
    }

}
