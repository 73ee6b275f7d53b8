/*
 * Shared base for bean definitions, holding name, type, scope and a chosen constructor, and
 * providing the lifecycle template plus static helpers that resolve Autowired beans from a
 * container. create runs doCreate once; inject runs doInject then doAfterInject; destory runs
 * doBeforeDestory then doDestory. The creating flag, set around instance making and factory method
 * calls, detects a bean that needs itself while it is being made.
 */
package com.melvirex.core.bean.support;

import com.melvirex.core.annotation.Autowired;
import com.melvirex.core.annotation.DestoryMethod;
import com.melvirex.core.annotation.InitialMethod;
import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.bean.BeanDefinition;
import com.melvirex.core.bean.BeanDefinitionHandlerChain;
import com.melvirex.core.bean.BeanScope;
import com.melvirex.core.exception.AutowireBeanDefinitionException;
import com.melvirex.core.exception.BeanReferenceHasCircleException;
import com.melvirex.core.proxy.ProxyFactory;
import com.melvirex.core.util.AnnotationUtil;
import com.melvirex.core.util.ReflectionUtil;
import com.melvirex.core.util.StringUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.List;

/**
 * Template for the bean lifecycle: create, inject (then the after-inject step), initial, and
 * destory (the before-destory step first). Subclasses fill in each do step; the helpers here make,
 * inject, initialise and destroy one instance.
 */
public abstract class AbstractBeanDefinition implements BeanDefinition {

    protected final BeanContainer beanContainer;
    protected final ProxyFactory proxyFactory;
    protected final DefaultBeanDefinitionHandlerChain beanDefinitionHandlerChain;
    private final String name;
    private final Class<?> type;
    private final BeanScope scope;
    private final Constructor<?> targetConstructor;

    /**
     * True while an instance is being made, so a reference back to this bean meanwhile is a circle.
     */
    private boolean creating;

    /**
     * Set only after doCreate returns, so a failed doCreate leaves it false and a later create
     * tries again.
     */
    private boolean created;

    public AbstractBeanDefinition(BeanContainer beanContainer, ProxyFactory proxyFactory, String name, Class<?> type, BeanScope scope) {
        this.beanContainer = beanContainer;
        this.proxyFactory = proxyFactory;
        this.name = name;
        this.type = type;
        this.scope = scope;
        this.beanDefinitionHandlerChain = new DefaultBeanDefinitionHandlerChain(beanContainer, this);
        // Runs inside this constructor, so an override in a subclass sees that subclass's own
        // fields still unassigned.
        this.targetConstructor = choseConstructor(type);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<?> getType() {
        return type;
    }

    @Override
    public boolean isSingleton() {
        return scope == BeanScope.Singleton;
    }

    @Override
    public boolean isPrototype() {
        return scope == BeanScope.Prototype;
    }

    @Override
    public Constructor<?> getTargetConstructor() {
        return targetConstructor;
    }

    @Override
    public BeanDefinitionHandlerChain getBeanDefinitionHandlerChain() {
        return beanDefinitionHandlerChain;
    }

    /**
     * Runs doCreate once; it counts as done only when doCreate returns, so a circle reaches it again.
     */
    @Override
    public void create() {
        if (!created) {
            doCreate();
            created = true;
        }
    }

    @Override
    public void inject() {
        doInject();
        // After-inject comes second so its handlers see the fields already set.
        doAfterInject();
    }

    @Override
    public void initial() {
        doInitial();
    }

    @Override
    public void destory() {
        // Destroy methods run while the instances still exist, before doDestory drops them.
        doBeforeDestory();
        doDestory();
    }

    protected Constructor<?> choseConstructor(Class<?> clazz) {
        return choseClassConstructor(clazz);
    }

    /**
     * The non-private constructor with the fewest parameters, or null where the class has none.
     */
    public static Constructor<?> choseClassConstructor(Class<?> clazz) {
        Constructor<?> result = null;
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            // Strict less-than keeps the earliest constructor among equals; for example, given ()
            // and (TaxRate), the no-argument one is chosen. Interfaces and classes with only
            // private constructors give null.
            if (!Modifier.isPrivate(constructor.getModifiers())
                    && (null == result || constructor.getParameterCount() < result.getParameterCount())) {
                result = constructor;
            }
        }
        return result;
    }

    /**
     * The bean for a field or parameter: by the Autowired name where one is set, else by type.
     */
    public static Object getAutowiredObject(BeanContainer beanContainer, Class<?> type, Autowired autowired) {
        // A null autowired, as for a parameter without the annotation, or a blank value looks the
        // bean up by type.
        boolean byName = null != autowired && StringUtil.isNotBlank(autowired.value());
        Object object = byName ? beanContainer.getBean(autowired.value()) : beanContainer.getBean(type);
        if (null == object) {
            // A missing bean fails here rather than injecting null.
            throw new AutowireBeanDefinitionException("no bean " + (byName ? "named " + autowired.value() : "of type " + type.getName()));
        }
        return object;
    }

    /**
     * The beans for a parameter list, autowireds holding each parameter's Autowired or null.
     */
    public static Object[] getAutowiredObjects(BeanContainer beanContainer, Class<?>[] types, Annotation[] autowireds) {
        Object[] objects = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Each entry of autowireds must line up with the parameter at the same index.
            objects[i] = getAutowiredObject(beanContainer, types[i], (Autowired) autowireds[i]);
        }
        return objects;
    }

    protected Object createInstance(BeanContainer beanContainer, BeanDefinition beanDefinition) {
        // Marks this bean as being made; constructor parameters are resolved while the proxy is
        // built, and reaching this bean again then throws.
        enterCreating();
        try {
            return proxyFactory.createProxyByClass(beanContainer, beanDefinition);
        } finally {
            // Reset in finally, so a failed attempt does not make the next attempt report a false
            // circle.
            creating = false;
        }
    }

    /**
     * Invokes the factory method on object with its parameters taken from the container.
     */
    protected Object invokeMethodAndAutowired(Method method, Object object) {
        enterCreating();
        try {
            // Parameters are looked up in the container while creating is true, so a parameter
            // that needs this same bean throws the circle error.
            return ReflectionUtil.invokeMethod(method, object, getAutowiredObjects(beanContainer,
                    method.getParameterTypes(), AnnotationUtil.getParameterAnnotation(method, Autowired.class)));
        } finally {
            creating = false;
        }
    }

    private void enterCreating() {
        // Example: A's constructor needs B and B's needs A. A sets creating, getBean(B) makes B, B
        // asks for A, A's create sees created still false, and doCreate reaches here with creating
        // true.
        if (creating) {
            throw new BeanReferenceHasCircleException("bean reference has circle: " + name);
        }
        creating = true;
    }

    protected void injectObject(Object object) {
        // Fields come from the declared type, not the runtime class of object, so a proxy instance
        // still gets the type's Autowired fields.
        for (Field field : AnnotationUtil.getFieldsHasAnnotation(type, Autowired.class)) {
            Object value = getAutowiredObject(beanContainer, field.getType(), AnnotationUtil.getFieldAnnotation(field, Autowired.class));
            try {
                // Lets private fields such as PriceService.taxRate be set.
                field.setAccessible(true);
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new AutowireBeanDefinitionException(e);
            }
        }
    }

    protected void invokeInitialMethod(Object object) {
        // Ascending by sort(), so sort 1 runs before sort 2; List.sort is stable, so equal values
        // keep the order the list came in.
        invokeMethods(object, AnnotationUtil.getMethodsHasAnnotation(type, InitialMethod.class),
                Comparator.comparingInt(method -> method.getAnnotation(InitialMethod.class).sort()));
    }

    protected void invokeDestoryMethod(Object object) {
        invokeMethods(object, AnnotationUtil.getMethodsHasAnnotation(type, DestoryMethod.class),
                Comparator.comparingInt(method -> method.getAnnotation(DestoryMethod.class).sort()));
    }

    private void invokeMethods(Object object, List<Method> methods, Comparator<Method> order) {
        methods.sort(order);
        for (Method method : methods) {
            ReflectionUtil.invokeMethod(method, object);
        }
    }

    protected abstract void doInitial();

    /**
     * Makes the instance; called at most once by create unless it throws.
     */
    protected abstract void doCreate();

    protected abstract void doInject();

    protected abstract void doAfterInject();

    protected abstract void doBeforeDestory();

    protected abstract void doDestory();

}
