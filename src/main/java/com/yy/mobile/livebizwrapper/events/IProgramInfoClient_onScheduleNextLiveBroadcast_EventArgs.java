/*
 * Immutable event wrapping one NextLiveInfo; the final field fixes which object is referenced, not
 * its contents.
 */
package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.programinfo.data.NextLiveInfo;

public final class IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs {

    public final NextLiveInfo mNextLiveInfo;

    public IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs(NextLiveInfo nextLiveInfo) {
        mNextLiveInfo = nextLiveInfo;
    }
}
