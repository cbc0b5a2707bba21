// Stand-in for the live base plug-in's event: show this revenue message (turntable, plane, task...)
// in the marquee with the given priority; the live room posts it on the live-room bus.
package com.duowan.mobile.livebasebiz.event;

import com.yymobile.core.channel.ChannelMessage;

public final class IPublicChatBroadcastClient_appendRevenueMessage_EventArgs {
    private final ChannelMessage mMessage;
    private final MarqueePriority mPriority;

    public IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(ChannelMessage message, MarqueePriority priority) {
        mMessage = message;
        mPriority = priority;
    }
}
