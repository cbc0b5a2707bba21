/*
 * A share chat message that can be dropped before parsing and prints its main fields for logging.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.yy.mobile.util.DontProguardClass;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.IPublicChatConfig;

/**
 * @Description: 分享消息
 */
@DontProguardClass
public class ShareMessage extends ChannelMessage {

    public ShareMessage() {
        super();
    }

    public ShareMessage(ShareMessage oldMsg) {
        super(oldMsg);
    }

    /**
     * Lists the base fields including spannable, which is printed through its own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShareMessage{");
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

    /**
     * Returns true only when config.loginMobileLive() is true and config.isShowShareMsg() is
     * false. For example, while live with the switch off the message is dropped; with the switch
     * on, or when not live, it goes on to parsing.
     */
    @Override public boolean onInterceptBeforeParse(IPublicChatConfig config) {
        /*
         * 分享关注消息是否显示
         * 如果分享关注消息没打开，且当前是在视频，则不显示分享消息，否则直接显示
         * true: 不显示
         */
        return config.loginMobileLive() && !config.isShowShareMsg();
    }
}
