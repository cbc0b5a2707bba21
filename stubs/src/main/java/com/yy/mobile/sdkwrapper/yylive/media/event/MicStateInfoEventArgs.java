// Stand-in for the media SDK's event: the mic changed state, posted on the default RxBus.
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class MicStateInfoEventArgs {
    public final int state;

    public MicStateInfoEventArgs(int state) {
        this.state = state;
    }
}
