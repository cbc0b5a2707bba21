// Stand-in for the sniper framework's @BusEvent: marks a bus handler; the generated binder reads
// the same settings (bus type and name, sync delivery, scheduler).
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {
    boolean sync() default false;

    int busType() default 0;

    String busName() default "";

    int scheduler() default 0;
}
