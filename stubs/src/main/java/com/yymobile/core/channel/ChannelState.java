// Stand-in for the host's channel state: whether the app is in a channel.
package com.yymobile.core.channel;

public enum ChannelState {
    No_Channel,
    In_Channel
}
