// Stand-in for the host's ChannelMessage: one line of the channel's public chat.
package com.yymobile.core.channel;

public class ChannelMessage {
    public long uid;
    public String nickname;
    public String text;
    public CharSequence spannable;
}
