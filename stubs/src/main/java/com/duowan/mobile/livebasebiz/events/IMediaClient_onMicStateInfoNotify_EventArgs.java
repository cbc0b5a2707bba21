// Stand-in for the live base plug-in's media event: the media SDK's mic state notice, rewrapped
// by the live room and posted on the default bus.
package com.duowan.mobile.livebasebiz.events;

import com.yy.mobile.sdkwrapper.yylive.media.event.MicStateInfoEventArgs;

public final class IMediaClient_onMicStateInfoNotify_EventArgs {
    private final MicStateInfoEventArgs mInfo;

    public IMediaClient_onMicStateInfoNotify_EventArgs(MicStateInfoEventArgs info) {
        mInfo = info;
    }

    public MicStateInfoEventArgs getInfo() {
        return mInfo;
    }
}
