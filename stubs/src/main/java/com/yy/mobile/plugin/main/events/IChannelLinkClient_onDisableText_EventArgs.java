// Stand-in for the host's channel event: text chat of the user uid was turned off (true) or on
// (false) in topSid/subSid.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_onDisableText_EventArgs {
    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final boolean mDisableText;

    public IChannelLinkClient_onDisableText_EventArgs(long topSid, long subSid, long uid, boolean disableText) {
        mTopSid = topSid;
        mSubSid = subSid;
        mUid = uid;
        mDisableText = disableText;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public long getUid() {
        return mUid;
    }

    public boolean getDisableText() {
        return mDisableText;
    }
}
