/*
 * Annotation matcher preset to accept classes carrying the Service annotation, registered under
 * the extension name "service_annotation".
 */
package com.melvirex.core.matcher.support;

import com.melvirex.core.annotation.Service;
import com.melvirex.core.toolkit.ServiceLoader;

@ServiceLoader.ExtensionName("service_annotation")
public class ServiceAnnotationClassMatcher extends AnnotationClassMatcher {
    public ServiceAnnotationClassMatcher() {
        addIncludeAnnotation(Service.class);
    }
}
