// Stand-in for the host's profile core (IProfileCore), the client of the ent profile server. A
// user's profile has the name "用户<uid>" and user type 1 (anchor) for the owner of the current
// channel or the user on its top mic, 0 for others. A request caches the profile and posts
// IProfileClient_onRequestProfile_EventArgs on the default RxBus. No phone is bound.
package com.yy.mobile.host;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostProfiles implements IProfileCore {
    private final Map<Long, EntUserInfo> cache = new ConcurrentHashMap<>();

    @Override
    public EntUserInfo getCachedProfileInfo(long uid) {
        return cache.get(uid);
    }

    @Override
    public void requestProfile(long uid) {
        ChannelApi channel = ChannelApi.Factory.get();
        EntUserInfo info = new EntUserInfo();
        info.uid = uid;
        info.nickName = "用户" + uid;
        info.userType = channel != null && uid != 0
                && (uid == channel.getChannelOwUid() || uid == channel.getCurrentTopMicId()) ? 1 : 0;
        cache.put(uid, info);
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(info));
    }

    @Override
    public boolean isPhoneBindState() {
        return false;
    }
}
