// Stand-in for the host router's @RouteDoc: documents a route (what it opens, the first app
// version that has it, an example link) for the route list; it has no effect at run time.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouteDoc {
    String desc() default "";

    String minVer() default "";

    String eg() default "";
}
