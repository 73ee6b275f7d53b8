/*
 * Matches a class when it carries at least one annotation from an include set, which callers or
 * subclass constructors fill through addIncludeAnnotation.
 */
package com.melvirex.core.matcher.support;

import com.melvirex.core.toolkit.ServiceLoader;
import com.melvirex.core.util.AnnotationUtil;

import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.Set;

@ServiceLoader.ExtensionName("annotation")
public class AnnotationClassMatcher extends AbstractClassMatcher {
    /**
     * The LinkedHashSet drops duplicate annotation types and keeps insertion order, which is the
     * order doMatching checks them in.
     */
    private Set<Class<? extends Annotation>> includes = new LinkedHashSet<>();

    public void addIncludeAnnotation(Class<? extends Annotation> annotationClass) {
        if (null == annotationClass) {
            return;
        }
        includes.add(annotationClass);
    }

    @Override
    protected boolean doMatching(Class<?> type) {
        for (Class<? extends Annotation> annotationClass : includes) {
            if (AnnotationUtil.hasAnnotationByClass(type, annotationClass)) {
                return true;
            }
        }
        // An empty include set matches nothing.
        return false;
    }
}
