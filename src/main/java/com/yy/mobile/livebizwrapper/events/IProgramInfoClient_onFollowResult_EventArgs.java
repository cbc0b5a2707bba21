/*
 * Immutable event describing a follow attempt: anchor uid, a source string, whether a click
 * triggered it and whether it succeeded, each stored as passed.
 */
package com.yy.mobile.livebizwrapper.events;

public final class IProgramInfoClient_onFollowResult_EventArgs {

    public final long mAnchorUid;

    public final String mFromStr;

    public final boolean mIsClickTriggered;

    public final boolean mSuccess;

    public IProgramInfoClient_onFollowResult_EventArgs(long anchorUid, String fromStr, boolean isClickTriggered, boolean success) {
        mAnchorUid = anchorUid;
        mFromStr = fromStr;
        mIsClickTriggered = isClickTriggered;
        mSuccess = success;
    }
}
