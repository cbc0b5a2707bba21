// Stand-in for the host's subscribe event: the result of unfollowing anchorUid.
package com.yy.mobile.plugin.main.events;

public final class ISubscribeClient_onUnSubscribeResult_EventArgs {
    private final long mAnchorUid;
    private final boolean mSuccess;

    public ISubscribeClient_onUnSubscribeResult_EventArgs(long anchorUid, boolean success) {
        mAnchorUid = anchorUid;
        mSuccess = success;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public boolean getSuccess() {
        return mSuccess;
    }
}
