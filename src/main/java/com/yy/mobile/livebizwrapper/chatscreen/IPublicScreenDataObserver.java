/*
 * Receiver of message lists from a chat data model; BasicPublicScreenPresenter implements it.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import com.yymobile.core.channel.ChannelMessage;

import java.util.List;

public interface IPublicScreenDataObserver {
    void onNotify(List<? extends ChannelMessage> data);
}
