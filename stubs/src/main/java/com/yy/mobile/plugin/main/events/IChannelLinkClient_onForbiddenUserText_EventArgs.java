// Stand-in for the host's channel event: the admin (uid admin) banned (disable true) or unbanned
// the user uid from text chat in topSid/subSid, with the ban type.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_onForbiddenUserText_EventArgs {
    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final boolean mDisable;
    private final int mType;
    private final long mAdmin;

    public IChannelLinkClient_onForbiddenUserText_EventArgs(long topSid, long subSid, long uid, boolean disable, int type, long admin) {
        mTopSid = topSid;
        mSubSid = subSid;
        mUid = uid;
        mDisable = disable;
        mType = type;
        mAdmin = admin;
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

    public boolean getDisable() {
        return mDisable;
    }

    public int getType() {
        return mType;
    }

    public long getAdmin() {
        return mAdmin;
    }
}
