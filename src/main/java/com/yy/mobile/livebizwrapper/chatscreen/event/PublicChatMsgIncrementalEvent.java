/*
 * Carries ChannelMessage objects in a public field; the constructor stores the given collection
 * reference without copying it.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event;

import com.yymobile.core.channel.ChannelMessage;

import java.util.Collection;

/**
 * 公屏消息
 */
public class PublicChatMsgIncrementalEvent {
    public Collection<ChannelMessage> dataList;

    public PublicChatMsgIncrementalEvent(Collection<ChannelMessage> li) {
        this.dataList = li;
    }
}
