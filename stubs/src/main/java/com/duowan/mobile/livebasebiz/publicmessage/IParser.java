// Stand-in for the live base plug-in's public-chat parser contract: parse one channel message in
// place (its text and spans); false drops the message.
package com.duowan.mobile.livebasebiz.publicmessage;

import com.yymobile.core.channel.ChannelMessage;

public interface IParser {
    boolean parse(ChannelMessage message);
}
