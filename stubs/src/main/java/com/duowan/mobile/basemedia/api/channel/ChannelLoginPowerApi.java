// Stand-in for the host's service that knows the logged-in user's powers in the current channel
// (owner, channel police, member / guest / manager of a given channel). The host sets its
// implementation once with Factory.set; Factory.get answers null before that.
package com.duowan.mobile.basemedia.api.channel;

import com.yymobile.core.channel.ChannelLoginUserPowerInfo;

public abstract class ChannelLoginPowerApi {

    public abstract boolean isChannelOW();

    public abstract boolean isChannelPOLICE();

    public abstract ChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo();

    public static final class Factory {
        private static volatile ChannelLoginPowerApi instance;

        private Factory() {
        }

        public static ChannelLoginPowerApi get() {
            return instance;
        }

        public static void set(ChannelLoginPowerApi api) {
            instance = api;
        }
    }
}
