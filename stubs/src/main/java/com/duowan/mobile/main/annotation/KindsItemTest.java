// Stand-in for the host's A/B test framework: marks the variant of one test number.
package com.duowan.mobile.main.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KindsItemTest {
    int value();
}
