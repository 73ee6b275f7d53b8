/*
 * Builds CGLIB subclass proxies whose non-Object methods are routed through the bean definition's
 * handler chain. createProxyByClass makes a proxy whose calls run the superclass code on the proxy
 * itself, while createProxyByInstance wraps an existing object and forwards calls to it. Both pick
 * a constructor, resolve its arguments with getParameterDatas from the base class, and have
 * Enhancer call that constructor, so the proxied type must be subclassable and expose that
 * constructor.
 */
package com.melvirex.core.proxy.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.BeanDefinitionHandlerChain;
import com.melvirex.core.bean.support.AbstractBeanDefinition;
import com.melvirex.core.toolkit.ServiceLoader;
import com.melvirex.core.util.ReflectionUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

@ServiceLoader.ExtensionName("cglib")
public class CglibProxyFactory extends AbstractProxyFactory {
    /**
     * Used by createProxyByClass: the proxy is its own target, so invokeSuper runs the bean's real
     * method code on the proxy's own fields.
     */
    private static class MethodInvokeInterceptor implements MethodInterceptor {
        private final BeanDefinition beanDefinition;

        public MethodInvokeInterceptor(BeanDefinition beanDefinition) {
            this.beanDefinition = beanDefinition;
        }

        @Override
        public Object intercept(Object target, Method method, Object[] params, MethodProxy methodProxy)
                throws Throwable {
            // Methods classified by ReflectionUtil.isObjectMethod skip every hook and run the
            // superclass code directly.
            if (ReflectionUtil.isObjectMethod(method)) {
                return methodProxy.invokeSuper(target, params);
            }
            BeanDefinitionHandlerChain beanDefinitionHandlerChain = beanDefinition.getBeanDefinitionHandlerChain();
            beanDefinitionHandlerChain.onBeforeMethodInvoke(target, method, params);
            // invokeSuper runs after onBeforeMethodInvoke and before onMethodInvoke, whose return
            // value replaces the method's result; if invokeSuper throws, neither later hook runs.
            Object result = beanDefinitionHandlerChain.onMethodInvoke(target, method, params,
                    methodProxy.invokeSuper(target, params));
            beanDefinitionHandlerChain.onAfterMethodInvoke(target, method, params);
            return result;
        }
    }

    /**
     * Used by createProxyByInstance: holds the existing object that receives every non-Object call
     * made on the proxy.
     */
    private static class MethodInvokeInterceptorHolder implements MethodInterceptor {
        private final BeanDefinition beanDefinition;
        private final Object instance;

        public MethodInvokeInterceptorHolder(BeanDefinition beanDefinition, Object instance) {
            this.beanDefinition = beanDefinition;
            this.instance = instance;
        }

        @Override
        public Object intercept(Object target, Method method, Object[] params, MethodProxy methodProxy)
                throws Throwable {
            // Object methods still run on the proxy itself, not on the held instance, so they see
            // the proxy's freshly constructed fields.
            if (ReflectionUtil.isObjectMethod(method)) {
                return methodProxy.invokeSuper(target, params);
            }
            BeanDefinitionHandlerChain beanDefinitionHandlerChain = beanDefinition.getBeanDefinitionHandlerChain();
            beanDefinitionHandlerChain.onBeforeMethodInvoke(instance, method, params);
            // Runs on the held instance, so its existing field state is used, and every hook gets
            // that instance; onMethodInvoke's return value goes back to the caller, as in
            // MethodInvokeInterceptor.
            Object result = beanDefinitionHandlerChain.onMethodInvoke(instance, method, params,
                    ReflectionUtil.invokeMethod(method, instance, params));
            beanDefinitionHandlerChain.onAfterMethodInvoke(instance, method, params);
            return result;
        }
    }

    @Override
    public Object createProxyByClass(BeanContainer beanContainer, BeanDefinition beanDefinition) {
        Constructor<?> constructor = beanDefinition.getTargetConstructor();
        MethodInvokeInterceptor interceptor = new MethodInvokeInterceptor(beanDefinition);
        Enhancer enhancer = new Enhancer();
        enhancer.setSuperclass(beanDefinition.getType());
        enhancer.setCallback(interceptor);
        // Enhancer calls the superclass constructor matching these parameter types with the
        // arguments resolved from the container.
        return enhancer.create(constructor.getParameterTypes(), getParameterDatas(beanContainer, constructor));
    }

    @Override
    public Object createProxyByInstance(BeanContainer beanContainer, BeanDefinition beanDefinition, Object instance) {
        Class<?> type = instance.getClass();
        // The proxy extends the instance's runtime class rather than the definition's type, and
        // still runs a constructor of it, chosen by choseClassConstructor.
        Constructor<?> constructor = AbstractBeanDefinition.choseClassConstructor(type);
        MethodInvokeInterceptorHolder interceptor = new MethodInvokeInterceptorHolder(beanDefinition, instance);
        Enhancer enhancer = new Enhancer();
        enhancer.setSuperclass(type);
        enhancer.setCallback(interceptor);
        return enhancer.create(constructor.getParameterTypes(), getParameterDatas(beanContainer, constructor));
    }
}
