// Stand-in for the live base plug-in's CustomChatMessage: a chat line the live room builds itself
// (the contributor marquee), not one that came from the channel.
package com.duowan.mobile.livebasebiz.publicmessage;

import com.yymobile.core.channel.ChannelMessage;

public class CustomChatMessage extends ChannelMessage {
}
