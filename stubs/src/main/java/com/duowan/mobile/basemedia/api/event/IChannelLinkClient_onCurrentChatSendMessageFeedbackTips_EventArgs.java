// Stand-in for the host's channel event onCurrentChatSendMessageFeedbackTips: the channel
// service's answer to a chat text the user sent, posted on the default RxBus.
package com.duowan.mobile.basemedia.api.event;

import com.duowan.mobile.basemedia.api.channel.basechannel.TextChatSvcResult;

public final class IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs {
    private final TextChatSvcResult mEt;

    public IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(TextChatSvcResult et) {
        mEt = et;
    }

    public TextChatSvcResult getEt() {
        return mEt;
    }
}
