/*
 * Plugin base that supplies a fixed sort value of 100; subclasses implement start and stop.
 */
package com.melvirex.core.plugin.support;

import com.melvirex.core.plugin.Plugin;

public abstract class AbstractPlugin implements Plugin {
    @Override
    public int sort() {
        return 100;
    }
}
