// Stand-in for the host's channel role service: the admin list of the current channel. The host
// sets its implementation once with Factory.set; Factory.get answers null before that.
package com.duowan.mobile.basemedia.api.channel;

import com.yymobile.core.channel.ChannelAdminListInfo;

public abstract class ChannelRoleApi {

    public abstract ChannelAdminListInfo getCurrentChannelAdminListInfo();

    public static final class Factory {
        private static volatile ChannelRoleApi instance;

        private Factory() {
        }

        public static ChannelRoleApi get() {
            return instance;
        }

        public static void set(ChannelRoleApi api) {
            instance = api;
        }
    }
}
