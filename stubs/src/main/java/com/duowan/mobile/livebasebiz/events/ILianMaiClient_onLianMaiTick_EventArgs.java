// Stand-in for the live base plug-in's link-mic event: the link-mic countdown ticked, with the
// milliseconds left (the live room posts it on the default bus).
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onLianMaiTick_EventArgs {
    private final long mMillisUntilFinished;

    public ILianMaiClient_onLianMaiTick_EventArgs(long millisUntilFinished) {
        mMillisUntilFinished = millisUntilFinished;
    }

    public long getMillisUntilFinished() {
        return mMillisUntilFinished;
    }
}
