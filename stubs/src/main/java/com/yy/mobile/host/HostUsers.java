// Stand-in for the host's user core (IUserCore), the client of the user info server. The server
// knows the users the host sets with setUser; any other user has the name "用户<uid>" and no
// avatar. A request caches the answers and posts the user events on the default RxBus (basic info:
// all the asked users at once; detail info: one user, or a Maybe of it).
package com.yy.mobile.host;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Maybe;

public class HostUsers implements IUserCore {
    private final Map<Long, UserInfo> server = new ConcurrentHashMap<>();
    private final Map<Long, UserInfo> cache = new ConcurrentHashMap<>();

    public void setUser(UserInfo user) {
        server.put(user.userId, user);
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
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(uid, fetch(uid), false, null));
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
        RxBus.getDefault().post(new IUserClient_onRequestBasicUserInfo_EventArgs(infos));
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
}
