/*
 * Public chat message subtype that adds nothing; ChannelMsgRecvFilter exempts it.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.yymobile.core.channel.PublicChatMessage;

public class HistoryPublicChatMessage extends PublicChatMessage {
    
}
