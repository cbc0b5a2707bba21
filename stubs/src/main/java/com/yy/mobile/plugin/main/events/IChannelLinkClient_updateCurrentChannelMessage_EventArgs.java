// Stand-in for the host's channel event: a text message arrived in the current channel.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.basechannel.SessOnText;

public final class IChannelLinkClient_updateCurrentChannelMessage_EventArgs {
    private final SessOnText mEtSessOnText;

    public IChannelLinkClient_updateCurrentChannelMessage_EventArgs(SessOnText etSessOnText) {
        mEtSessOnText = etSessOnText;
    }

    public SessOnText getEtSessOnText() {
        return mEtSessOnText;
    }
}
