package com.melvirex.core.proxy.support;

import com.melvirex.core.annotation.Autowired;
import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.support.AbstractBeanDefinition;
import com.melvirex.core.proxy.ProxyFactory;
import com.melvirex.core.util.AnnotationUtil;

import java.lang.reflect.Constructor;

public abstract class AbstractProxyFactory implements ProxyFactory {
    /**
     * The constructor's arguments, each the bean of its parameter's type, or of the name in its
     * Autowired.
     */
    protected Object[] getParameterDatas(BeanContainer beanContainer, Constructor<?> constructor) {
        return AbstractBeanDefinition.getAutowiredObjects(beanContainer, constructor.getParameterTypes(),
                AnnotationUtil.getParameterAnnotation(constructor, Autowired.class));
    }
}
