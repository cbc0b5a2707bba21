// Stand-in for the host's TimeUtils: MILLIS converts a time in milliseconds to other units
// (e.g. TimeUtils.MILLIS.toSeconds(now)).
package com.yy.mobile.util;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    public static final TimeUnit MILLIS = TimeUnit.MILLISECONDS;

    private TimeUtils() {
    }
}
