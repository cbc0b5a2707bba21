/*
 * Base for the delegates: it extends EmptyEventCompat and adds no-op leave and destroy hooks that
 * subclasses can override.
 */
package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore;

import com.yy.android.sniper.api.event.EmptyEventCompat;

/**
 * 各业务代理的基类
 */
public class BaseDelegate extends EmptyEventCompat {
    public static final String PREF_ENABLE_HARDWARE_ENCODER_LIVE = "pref_enable_hardware_encoder_live";

    public void leave() {
    }

    public void destroy() {
    }
}
