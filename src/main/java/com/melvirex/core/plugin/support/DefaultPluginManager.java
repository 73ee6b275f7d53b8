/*
 * Collects plugins, starts them in ascending sort order, and stops them in that same order before
 * dropping them all. The list is shared mutable state: start sorts it in place, and stop clears
 * it.
 */
package com.melvirex.core.plugin.support;

import com.melvirex.core.bean.BeanContainer;
import com.melvirex.core.context.ApplicationContext;
import com.melvirex.core.plugin.Plugin;
import com.melvirex.core.plugin.PluginManager;
import com.melvirex.core.scanner.PackageScanner;
import com.melvirex.core.toolkit.ServiceLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@ServiceLoader.ExtensionName("default")
public class DefaultPluginManager implements PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();

    @Override
    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    /**
     * Starts the plugins in ascending sort.
     */
    @Override
    public void start(ApplicationContext context, BeanContainer beanContainer, PackageScanner packageScanner) {
        // List.sort is stable, so plugins with equal sort values start in the order they were
        // added.
        plugins.sort(Comparator.comparingInt(Plugin::sort));
        for (Plugin plugin : plugins) {
            plugin.start(context, beanContainer, packageScanner);
        }
    }

    /**
     * Stops the plugins and forgets them, so a second stop does nothing.
     */
    @Override
    public void stop(ApplicationContext context, BeanContainer beanContainer) {
        for (Plugin plugin : plugins) {
            plugin.stop(context, beanContainer);
        }
        plugins.clear();
    }
}
