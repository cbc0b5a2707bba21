// Stand-in for the host's mobile live core (IMobileLiveCore): the signed-in user of the example
// host watches and never broadcasts (neither from the phone nor a love-live one), and the channel
// shows no virtual (robot) viewers.
package com.yy.mobile.host;

import com.yymobile.core.mobilelive.IMobileLiveCore;

import java.util.ArrayList;
import java.util.List;

public class HostMobileLive implements IMobileLiveCore {
    @Override
    public boolean isLoginUserMobileLive() {
        return false;
    }

    @Override
    public boolean isLoginUserMobileLive(boolean includePreparing) {
        return false;
    }

    @Override
    public boolean isLoginUserLoveLive() {
        return false;
    }

    @Override
    public List<Long> getVirtualUserList() {
        return new ArrayList<>();
    }
}
