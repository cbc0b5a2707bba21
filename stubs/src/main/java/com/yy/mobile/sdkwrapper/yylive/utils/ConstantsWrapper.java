// Stand-in for the media SDK's constants.
package com.yy.mobile.sdkwrapper.yylive.utils;

public final class ConstantsWrapper {
    private ConstantsWrapper() {
    }

    /** Whether the device can decode H.264 in hardware. */
    public enum SupportWrapper {
        SUPPORTED,
        UNSUPPORTED
    }
}
