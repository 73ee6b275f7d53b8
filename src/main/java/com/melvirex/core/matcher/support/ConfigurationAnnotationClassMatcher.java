/*
 * Annotation matcher preset to accept classes carrying the annotation-package Configuration; more
 * annotation types can still be added after construction.
 */
package com.melvirex.core.matcher.support;

import com.melvirex.core.annotation.Configuration;
import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.ExtensionName("configuration_annotation")
public class ConfigurationAnnotationClassMatcher extends AnnotationClassMatcher {
    public ConfigurationAnnotationClassMatcher() {
        addIncludeAnnotation(Configuration.class);
    }
}
