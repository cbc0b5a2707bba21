// Stand-in for the host's profile event: the answer to a profile request.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.profile.EntUserInfo;

public final class IProfileClient_onRequestProfile_EventArgs {
    private final EntUserInfo mInfo;

    public IProfileClient_onRequestProfile_EventArgs(EntUserInfo info) {
        mInfo = info;
    }

    public EntUserInfo getInfo() {
        return mInfo;
    }
}
