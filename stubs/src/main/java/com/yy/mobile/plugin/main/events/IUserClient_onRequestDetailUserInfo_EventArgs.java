// Stand-in for the host's user event: the answer to a detail user info request for userId, from
// the local cache (isLocalData) or the server; error is null on success.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.CoreError;
import com.yymobile.core.user.UserInfo;

public final class IUserClient_onRequestDetailUserInfo_EventArgs {
    private final long mUserId;
    private final UserInfo mInfo;
    private final boolean mIsLocalData;
    private final CoreError mError;

    public IUserClient_onRequestDetailUserInfo_EventArgs(long userId, UserInfo info, boolean isLocalData, CoreError error) {
        mUserId = userId;
        mInfo = info;
        mIsLocalData = isLocalData;
        mError = error;
    }

    public long getUserId() {
        return mUserId;
    }

    public UserInfo getInfo() {
        return mInfo;
    }

    public boolean getIsLocalData() {
        return mIsLocalData;
    }

    public CoreError getError() {
        return mError;
    }
}
