// Stand-in for the host's channel event: an admin (uid) turned channel-wide text chat off (true)
// or on (false) in topSid/subSid.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_onDisableAllText_EventArgs {
    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final boolean mDisableAllText;

    public IChannelLinkClient_onDisableAllText_EventArgs(long topSid, long subSid, long uid, boolean disableAllText) {
        mTopSid = topSid;
        mSubSid = subSid;
        mUid = uid;
        mDisableAllText = disableAllText;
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

    public boolean getDisableAllText() {
        return mDisableAllText;
    }
}
