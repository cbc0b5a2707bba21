/*
 * Immutable event wrapping one MobileLiveTranscodingInfo, stored and returned through getInfo as
 * the same reference.
 */
package com.yy.mobile.livebizwrapper.events;

import com.yymobile.core.media.MobileLiveTranscodingInfo;

public final class IMobileLiveClient_onReceiveJSONP_EventArgs {

    private final MobileLiveTranscodingInfo mInfo;

    public IMobileLiveClient_onReceiveJSONP_EventArgs(MobileLiveTranscodingInfo info) {
        mInfo = info;
    }

    public MobileLiveTranscodingInfo getInfo() {
        return mInfo;
    }


}
