// Stand-in for the live base plug-in's media event: the basic video was stopped (true) or let
// play again (false).
package com.duowan.mobile.livebasebiz.events;

public final class IMediaVideoBasicClient_onMediaVideoBasicStopFlagSwitch_EventArgs {
    private final boolean mStopFlag;

    public IMediaVideoBasicClient_onMediaVideoBasicStopFlagSwitch_EventArgs(boolean stopFlag) {
        mStopFlag = stopFlag;
    }

    public boolean getStopFlag() {
        return mStopFlag;
    }
}
