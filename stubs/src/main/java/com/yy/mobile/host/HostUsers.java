// Stand-in for the host's user and profile cores: the users the host or the script set (setUser:
// uid, nick, head url, and whether the user is an anchor). Requests answer on the main thread, a
// moment later as a server would, with the host's user and profile events; an unknown user's
// detail request answers with an error.
package com.yy.mobile.host;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yymobile.core.CoreError;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Maybe;

public class HostUsers implements IUserCore, IProfileCore {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Long, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<Long, EntUserInfo> profiles = new ConcurrentHashMap<>();

    /** Sets a user; headUrl may be empty (the default head). */
    public void setUser(long uid, String nick, String headUrl, boolean anchor) {
        UserInfo info = new UserInfo();
        info.userId = uid;
        info.nickName = nick;
        info.iconUrl = headUrl;
        info.iconUrl_100_100 = headUrl;
        users.put(uid, info);
        EntUserInfo profile = new EntUserInfo();
        profile.uid = uid;
        profile.nickName = nick;
        profile.userType = anchor ? 1 : 0;
        profiles.put(uid, profile);
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return users.get(LoginUtil.getUid());
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        return users.get(uid);
    }

    @Override
    public void requestDetailUserInfo(long uid, boolean forceUpdate) {
        UserInfo info = users.get(uid);
        CoreError error = info == null ? new CoreError(404, "no such user") : null;
        main.post(() -> RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(uid, info, false, error)));
    }

    @Override
    public Maybe<UserInfo> requestDetailUserInfo(long uid) {
        return Maybe.fromCallable(() -> users.get(uid));
    }

    @Override
    public void requestBasicUserInfo(List<Long> uids, boolean forceUpdate) {
        List<UserInfo> found = new ArrayList<>();
        for (Long uid : uids) {
            UserInfo info = users.get(uid);
            if (info != null) {
                found.add(info);
            }
        }
        main.post(() -> RxBus.getDefault().post(new IUserClient_onRequestBasicUserInfo_EventArgs(found)));
    }

    @Override
    public EntUserInfo getCachedProfileInfo(long uid) {
        return profiles.get(uid);
    }

    @Override
    public void requestProfile(long uid) {
        EntUserInfo profile = profiles.get(uid);
        if (profile != null) {
            main.post(() -> RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(profile)));
        }
    }

    @Override
    public boolean isPhoneBindState() {
        return LoginUtil.isLogined();
    }
}
