// Stand-in for the host's user and profile cores (IUserCore, IProfileCore). The user server knows
// the profiles the host put in known; the cache holds those already fetched (or put there by the
// host). A detail request answers from the server, fills the cache and posts the user event (with
// an error when the server does not know the uid); the Maybe form answers the profile itself, or
// nothing. Ent profiles are answered the same way from knownProfiles. isPhoneBindState answers
// whether the signed-in user has bound a phone, as the host set.
package com.yy.mobile.host;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yymobile.core.CoreError;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Maybe;

public class HostUsers implements IUserCore, IProfileCore {
    public final Map<Long, UserInfo> known = new ConcurrentHashMap<>();
    public final Map<Long, UserInfo> cache = new ConcurrentHashMap<>();
    public final Map<Long, EntUserInfo> knownProfiles = new ConcurrentHashMap<>();
    public volatile boolean phoneBound = true;

    /** Puts a user the server knows: uid and nick. */
    public UserInfo putUser(long uid, String nick) {
        UserInfo info = new UserInfo();
        info.userId = uid;
        info.nickName = nick;
        known.put(uid, info);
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
        UserInfo info = known.get(uid);
        if (info != null) {
            cache.put(uid, info);
        }
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(uid, info, false,
                info == null ? new CoreError(-1, "unknown user " + uid) : null));
    }

    @Override
    public Maybe<UserInfo> requestDetailUserInfo(long uid) {
        return Maybe.fromCallable(() -> {
            UserInfo info = known.get(uid);
            if (info != null) {
                cache.put(uid, info);
            }
            return info;
        });
    }

    @Override
    public void requestBasicUserInfo(List<Long> uids, boolean forceUpdate) {
        for (Long uid : uids) {
            requestDetailUserInfo(uid, forceUpdate);
        }
    }

    @Override
    public EntUserInfo getCachedProfileInfo(long uid) {
        return knownProfiles.get(uid);
    }

    @Override
    public void requestProfile(long uid) {
        EntUserInfo info = knownProfiles.get(uid);
        if (info != null) {
            RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(info));
        }
    }

    @Override
    public boolean isPhoneBindState() {
        return phoneBound;
    }
}
