// Stand-in for the host's user event: the answer to a basic user info request.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.user.UserInfo;
import java.util.List;

public final class IUserClient_onRequestBasicUserInfo_EventArgs {
    private final List<UserInfo> mUserInfoList;

    public IUserClient_onRequestBasicUserInfo_EventArgs(List<UserInfo> userInfoList) {
        mUserInfoList = userInfoList;
    }

    public List<UserInfo> getUserInfoList() {
        return mUserInfoList;
    }
}
