// Stand-in for the config centre's annotation: the config (name, bss code) a data class holds.
package com.example.configcenterannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface BssConfig {
    String name();

    String bssCode();
}
