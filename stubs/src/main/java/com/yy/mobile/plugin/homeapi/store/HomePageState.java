// Stand-in for the host's home-page state: the config of the async content (welkin) page the
// user is about to open.
package com.yy.mobile.plugin.homeapi.store;

import com.yy.mobile.model.store.State;
import com.yymobile.core.live.livedata.WelkinConfigInfo;

public final class HomePageState extends State {
    private final WelkinConfigInfo welkinConfigInfo;

    private HomePageState(Builder builder) {
        super(builder);
        welkinConfigInfo = builder.welkinConfigInfo;
    }

    public WelkinConfigInfo getWelkinConfigInfo() {
        return welkinConfigInfo;
    }

    public static final class Builder extends State.Builder<HomePageState> {
        private WelkinConfigInfo welkinConfigInfo;

        public Builder(HomePageState original) {
            if (original != null) {
                welkinConfigInfo = original.welkinConfigInfo;
            }
        }

        public Builder setWelkinConfigInfo(WelkinConfigInfo info) {
            welkinConfigInfo = info;
            return this;
        }

        @Override
        public HomePageState build() {
            return new HomePageState(this);
        }
    }
}
