/*
 * A turn-chair message that, on every pre-parse check, posts itself to the revenue marquee at
 * TURN_CHAIR priority and returns false so parsing continues as a normal message.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.livebasebiz.event.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.duowan.mobile.livebasebiz.event.MarqueePriority;
import com.yy.mobile.util.DontProguardClass;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.IPublicChatConfig;

/** @Description: 解析为普通消息提示，放到跑马灯跑 */
@DontProguardClass
public class TurnChairMessage extends ChannelMessage {

    public TurnChairMessage() {
        super();
    }

    public TurnChairMessage(TurnChairMessage oldMsg) {
        super(oldMsg);
    }

    /**
     * No condition is checked and config is not read.
     */
    @Override public boolean onInterceptBeforeParse(IPublicChatConfig config) {
        LiveRoomRxBus.getInstance().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(this, MarqueePriority.TURN_CHAIR));
        return false;
    }
}
