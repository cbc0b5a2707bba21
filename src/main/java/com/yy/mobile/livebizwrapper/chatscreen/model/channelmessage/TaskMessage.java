/*
 * A task chat message that, before parsing, either stops a true-love message or forwards the task
 * to the revenue marquee while still letting it be parsed as a normal message.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.livebasebiz.event.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.duowan.mobile.livebasebiz.event.MarqueePriority;
import com.yy.mobile.util.DontProguardClass;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.IPublicChatConfig;

@DontProguardClass
public class TaskMessage extends ChannelMessage {

    public TaskMessage() {
        super();
    }

    public TaskMessage(TaskMessage oldMsg) {
        super(oldMsg);
    }

    /**
     * Same field list as the other revenue messages, with the subclass name as prefix so log lines
     * can be told apart.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TaskMessage{");
        sb.append("nickname='").append(nickname).append('\'');
        sb.append(", text='").append(text).append('\'');
        sb.append(", uid=").append(uid);
        sb.append(", sid=").append(sid);
        sb.append(", nobleLevel=").append(nobleLevel);
        sb.append(", channel_message_type=").append(channelMessageType);
        sb.append(", gifUri=").append(gifUri);
        sb.append(", avatarUrl = ").append(avatarUrl);
        sb.append(", spannable = ").append(spannable);
        sb.append('}');
        return sb.toString();
    }

    @Override public boolean onInterceptBeforeParse(IPublicChatConfig config) {
        /*
         * 任务消息在跑马灯中去处理，所以直接返回 false,解析成普通消息并通知
         * 但真爱消息是一样的格式，所以判断下消息类型
         */
        if (channelMessageType == ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE) {
            // TURE_LOVE_TYPE messages return true without posting to the bus, so they never reach
            // the marquee from this hook.
            return true;
        } else {
            // Every other message is posted with TASK priority on each call, so running this hook
            // twice for one message posts it twice.
            LiveRoomRxBus.getInstance().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(this, MarqueePriority.TASK));
            return false;
        }
    }
}
