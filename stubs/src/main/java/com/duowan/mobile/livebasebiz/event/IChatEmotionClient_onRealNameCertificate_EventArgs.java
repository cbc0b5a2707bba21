// Stand-in for the live base plug-in's chat event: the logged-in user, with the given channel
// powers, must bind a phone (real-name certificate) before speaking.
package com.duowan.mobile.livebasebiz.event;

import com.yymobile.core.channel.ChannelLoginUserPowerInfo;

public final class IChatEmotionClient_onRealNameCertificate_EventArgs {
    private final ChannelLoginUserPowerInfo mChannelLoginUserPowerInfo;

    public IChatEmotionClient_onRealNameCertificate_EventArgs(ChannelLoginUserPowerInfo channelLoginUserPowerInfo) {
        mChannelLoginUserPowerInfo = channelLoginUserPowerInfo;
    }

    public ChannelLoginUserPowerInfo getChannelLoginUserPowerInfo() {
        return mChannelLoginUserPowerInfo;
    }
}
