// Stand-in for the host's mobile live core: whether the signed-in user is broadcasting from the
// phone (isLoginUserMobileLive(true) is the host's check that also counts a broadcast still being
// set up), whether that broadcast is a love-live one, and the virtual (robot) viewers it shows.
package com.yymobile.core.mobilelive;

import com.yymobile.core.IBaseCore;

import java.util.List;

public interface IMobileLiveCore extends IBaseCore {
    boolean isLoginUserMobileLive();

    boolean isLoginUserMobileLive(boolean includePreparing);

    boolean isLoginUserLoveLive();

    List<Long> getVirtualUserList();
}
