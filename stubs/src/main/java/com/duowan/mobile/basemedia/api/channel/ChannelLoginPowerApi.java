// Stand-in for the host's service that knows the logged-in user's powers in the current channel
// (owner, channel police, member / guest / manager of a given channel). The host sets its
// implementation once with Factory.set; Factory.get answers null before that.
package com.duowan.mobile.basemedia.api.channel;

public abstract class ChannelLoginPowerApi {

    public abstract boolean isChannelOW();

    public abstract boolean isChannelPOLICE();

    public abstract UserPowerInfo getCurrentChannelLoginUserPowerInfo();

    /** The logged-in user's roles, asked per channel (top sid, sub sid). */
    public interface UserPowerInfo {
        boolean isChannelMember(long topSid, long subSid);

        boolean isChannelGuest(long topSid, long subSid);

        /** Manager of the channel. */
        boolean isChannelMA(long topSid, long subSid);

        /** A role below manager. */
        boolean isChannelMABelow(long topSid, long subSid);
    }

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
