/*
 * Marker subclass of ChannelMessage that adds no fields or behaviour.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.yymobile.core.channel.ChannelMessage;

public class BlessNoticeMessage extends ChannelMessage {
}
