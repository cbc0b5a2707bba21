/*
 * Immutable event holding a leave-replay query outcome: an int result code, a long type and the
 * LeaveReplayInfo payload, each stored as passed.
 */
package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.mobilelive.LeaveReplayInfo;

public final class IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs {

    public final int mResult;

    public final long mType;

    public final LeaveReplayInfo mData;

    public IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(int result, long type, LeaveReplayInfo data) {
        mResult = result;
        mType = type;
        mData = data;
    }
}
