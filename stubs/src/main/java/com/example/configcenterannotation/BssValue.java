// Stand-in for the config centre's annotation: the config key (and JSON key inside it) that fills
// a field or setter.
package com.example.configcenterannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface BssValue {
    String property();

    String key() default "";
}
