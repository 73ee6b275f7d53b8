/*
 * Prototype-scope plugin contract: start receives the context, bean container and package scanner,
 * while stop receives only the context and container; sort supplies an int, which AbstractPlugin
 * defaults to 100.
 */
package com.melvirex.core.plugin;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.scanner.PackageScanner;
import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.Extension(scope = ServiceLoader.ExtensionScope.Prototype)
public interface Plugin {
    int sort();

    void start(ApplicationContext context, BeanContainer beanContainer, PackageScanner packageScanner);

    void stop(ApplicationContext context, BeanContainer beanContainer);
}
