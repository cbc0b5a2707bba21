/*
 * Chat message for a gift-upgrade notice that, before parsing, also sends itself to the live room
 * bus as a revenue marquee message.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.livebasebiz.event.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.duowan.mobile.livebasebiz.event.MarqueePriority;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.IPublicChatConfig;

/**
 * @Description: 礼物升级的消息提示
 */
public class ArGiftUpgradeMessage extends ChannelMessage {
    
    public ArGiftUpgradeMessage() {
        
    }

    public ArGiftUpgradeMessage(ArGiftUpgradeMessage message) {
        super(message);
    }

    @Override
    public boolean onInterceptBeforeParse(IPublicChatConfig config) {
        // Posts this message with PLANE marquee priority. Returning false does not intercept it,
        // so it still goes through normal parsing.
        LiveRoomRxBus.getInstance().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(this, MarqueePriority.PLANE));
        return false;
    }
}
