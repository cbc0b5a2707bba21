// Stand-in for the host's channel power service (ChannelLoginPowerApi): the signed-in user's
// powers in the current channel. The user owns the channel when signed in as its owner (and then
// manages it); a signed-in user is a member, a signed-out one a guest; the user is channel police
// when the host set police.
package com.yy.mobile.host;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yymobile.core.channel.ChannelLoginUserPowerInfo;

public class HostChannelPower extends ChannelLoginPowerApi {
    public volatile boolean police;

    private final ChannelLoginUserPowerInfo powers = new ChannelLoginUserPowerInfo() {
        @Override
        public boolean isChannelMember(long topSid, long subSid) {
            return LoginUtil.isLogined();
        }

        @Override
        public boolean isChannelGuest(long topSid, long subSid) {
            return !LoginUtil.isLogined();
        }

        @Override
        public boolean isChannelMA(long topSid, long subSid) {
            return isChannelOW();
        }

        @Override
        public boolean isChannelMABelow(long topSid, long subSid) {
            return !isChannelOW();
        }
    };

    @Override
    public boolean isChannelOW() {
        ChannelApi channel = ChannelApi.Factory.get();
        return LoginUtil.isLogined() && channel != null && LoginUtil.getUid() == channel.getChannelOwUid();
    }

    @Override
    public boolean isChannelPOLICE() {
        return police;
    }

    @Override
    public ChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo() {
        powers.topSid = ChannelApi.Factory.get() == null ? 0 : ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        return powers;
    }
}
