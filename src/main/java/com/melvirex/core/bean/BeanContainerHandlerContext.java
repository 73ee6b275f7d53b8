package com.melvirex.core.bean;

import com.melvirex.core.handler.HandlerContext;

/**
 * 服务容器：处理器上下文
 * 
 */
public interface BeanContainerHandlerContext extends HandlerContext<BeanContainerHandler> {

}
