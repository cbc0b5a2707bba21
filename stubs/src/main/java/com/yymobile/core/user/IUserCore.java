// Stand-in for the host's user core: cached user profiles and profile requests. The void requests
// answer through the host's user events; requestDetailUserInfo(uid) answers the profile itself.
package com.yymobile.core.user;

import com.yymobile.core.IBaseCore;

import java.util.List;

import io.reactivex.Maybe;

public interface IUserCore extends IBaseCore {
    UserInfo getCacheLoginUserInfo();

    UserInfo getCacheUserInfoByUid(long uid);

    void requestDetailUserInfo(long uid, boolean forceUpdate);

    Maybe<UserInfo> requestDetailUserInfo(long uid);

    void requestBasicUserInfo(List<Long> uids, boolean forceUpdate);
}
