// Stand-in for the host's @ImplementationInfo: names the plug-in and class that implement a core.
package com.yy.mobile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ImplementationInfo {
    String pluginName() default "";

    String implClassName() default "";
}
