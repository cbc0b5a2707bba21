// Stand-in for the host's ClickFollowListener: told when the live-info header's follow button is
// clicked by a logged-in user and a follow request is sent.
package com.yy.mobile.ui.liveinfo;

public interface ClickFollowListener {
    void onClickFollowAndReq();
}
