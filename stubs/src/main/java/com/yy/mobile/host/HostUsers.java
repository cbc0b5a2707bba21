// Stand-in for the host's user and profile cores, the clients of the user info server. The
// server knows the users the host or the script set (setUser: uid, nick, head url, whether an
// anchor); any other user has the name "用户<uid>" and no head. A profile's user type is 1 (anchor)
// for a user set as an anchor, the owner of the current channel or the user on its top mic, else
// 0. Requests cache the answers and post the host's user and profile events on the default RxBus
// a moment later (on the main looper's next turn), as a server's answer would arrive. No phone is
// bound to the account.
package com.yy.mobile.host;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Maybe;

public class HostUsers implements IUserCore, IProfileCore {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Long, UserInfo> server = new ConcurrentHashMap<>();
    private final Set<Long> anchors = ConcurrentHashMap.newKeySet();
    private final Map<Long, UserInfo> cache = new ConcurrentHashMap<>();
    private final Map<Long, EntUserInfo> profiles = new ConcurrentHashMap<>();

    /** Sets a user; headUrl may be empty (the default head). */
    public void setUser(long uid, String nick, String headUrl, boolean anchor) {
        UserInfo info = new UserInfo();
        info.userId = uid;
        info.nickName = nick;
        info.iconUrl = headUrl;
        info.iconUrl_100_100 = headUrl;
        server.put(uid, info);
        if (anchor) {
            anchors.add(uid);
        }
    }

    /** Sets a user with no head who is no anchor, and answers it as fetched (cached). */
    public UserInfo putUser(long uid, String nick) {
        setUser(uid, nick, "", false);
        return fetch(uid);
    }

    private UserInfo fetch(long uid) {
        UserInfo info = server.get(uid);
        if (info == null) {
            info = new UserInfo();
            info.userId = uid;
            info.nickName = "用户" + uid;
        }
        cache.put(uid, info);
        return info;
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return cache.get(LoginUtil.getUid());
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        return cache.get(uid);
    }

    @Override
    public void requestDetailUserInfo(long uid, boolean forceUpdate) {
        UserInfo info = fetch(uid);
        main.post(() -> RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(uid, info, false, null)));
    }

    @Override
    public Maybe<UserInfo> requestDetailUserInfo(long uid) {
        return Maybe.fromCallable(() -> fetch(uid));
    }

    @Override
    public void requestBasicUserInfo(List<Long> uids, boolean forceUpdate) {
        List<UserInfo> infos = new ArrayList<>();
        for (Long uid : uids) {
            infos.add(fetch(uid));
        }
        main.post(() -> RxBus.getDefault().post(new IUserClient_onRequestBasicUserInfo_EventArgs(infos)));
    }

    @Override
    public EntUserInfo getCachedProfileInfo(long uid) {
        return profiles.get(uid);
    }

    @Override
    public void requestProfile(long uid) {
        ChannelApi channel = ChannelApi.Factory.get();
        EntUserInfo profile = new EntUserInfo();
        profile.uid = uid;
        profile.nickName = fetch(uid).nickName;
        profile.userType = anchors.contains(uid) || channel != null && uid != 0
                && (uid == channel.getChannelOwUid() || uid == channel.getCurrentTopMicId()) ? 1 : 0;
        profiles.put(uid, profile);
        main.post(() -> RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(profile)));
    }

    @Override
    public boolean isPhoneBindState() {
        return false;
    }
}
