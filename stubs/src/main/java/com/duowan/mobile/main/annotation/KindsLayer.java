// Stand-in for the host's A/B test framework: marks the abstract Kind of a layer experiment.
package com.duowan.mobile.main.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KindsLayer {
    String layerId();

    int defaultTest();

    String name() default "";
}
