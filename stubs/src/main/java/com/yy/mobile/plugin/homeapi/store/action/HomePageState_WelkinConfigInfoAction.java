// Stand-in for the host's home-page store action: the config of the async content (welkin) page
// to open.
package com.yy.mobile.plugin.homeapi.store.action;

import com.yy.mobile.model.StateAction;
import com.yymobile.core.live.livedata.WelkinConfigInfo;

public class HomePageState_WelkinConfigInfoAction implements StateAction {
    private final WelkinConfigInfo welkinConfigInfo;

    public HomePageState_WelkinConfigInfoAction(WelkinConfigInfo welkinConfigInfo) {
        this.welkinConfigInfo = welkinConfigInfo;
    }

    public WelkinConfigInfo getWelkinConfigInfo() {
        return welkinConfigInfo;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.plugin.homeapi.store.action.HomePageState_WelkinConfigInfoAction";
    }
}
