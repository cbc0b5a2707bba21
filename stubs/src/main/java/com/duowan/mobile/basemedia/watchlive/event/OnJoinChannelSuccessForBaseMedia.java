// Stand-in for the base-media layer's join-success event: it carries the channel service's
// onJoinChannelSuccess and is posted on the default RxBus.
package com.duowan.mobile.basemedia.watchlive.event;

import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;

public final class OnJoinChannelSuccessForBaseMedia {
    private final IChannelLinkClient_onJoinChannelSuccess_EventArgs mEvent;

    public OnJoinChannelSuccessForBaseMedia(IChannelLinkClient_onJoinChannelSuccess_EventArgs event) {
        mEvent = event;
    }

    public IChannelLinkClient_onJoinChannelSuccess_EventArgs getEvent() {
        return mEvent;
    }
}
