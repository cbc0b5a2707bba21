// Stand-in for the host's profile core: cached ent profiles, profile requests (answered through
// the host's profile event), and whether the signed-in user has bound a phone.
package com.yymobile.core.profile;

import com.yymobile.core.IBaseCore;

public interface IProfileCore extends IBaseCore {
    EntUserInfo getCachedProfileInfo(long uid);

    void requestProfile(long uid);

    boolean isPhoneBindState();
}
