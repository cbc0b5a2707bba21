// Stand-in for the media SDK's event: the channel audio changed state, posted on the default
// RxBus.
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class ChannelAudioStateInfoEventArgs {
    public final int state;

    public ChannelAudioStateInfoEventArgs(int state) {
        this.state = state;
    }
}
