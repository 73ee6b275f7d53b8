/*
 * Extension that collects plugins through addPlugin and mirrors Plugin's start and stop
 * signatures, taking the same context, container and scanner arguments.
 */
package com.melvirex.core.plugin;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.scanner.PackageScanner;
import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.Extension
public interface PluginManager {
    void addPlugin(Plugin plugin);

    void start(ApplicationContext context, BeanContainer beanContainer, PackageScanner packageScanner);

    void stop(ApplicationContext context, BeanContainer beanContainer);
}
