package com.melvirex.core.bean;

import com.melvirex.core.handler.HandlerContext;

/**
 * Bean定义：处理器上下文
 * 
 */
public interface BeanDefinitionHandlerContext extends HandlerContext<BeanDefinitionHandler> {

}
