package com.yy.mobile.livebizwrapper.example;

import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.yy.mobile.livebizwrapper.audience.OnlineAudienceComponent;
import com.yy.mobile.livebizwrapper.newgeneral.GeneralLeaveChannelComponent;

/**
 * The library's components that the host's template shows, each in its container.
 */
final class HostComponents {
    private HostComponents() {
    }

    static void add(LiveRoomTemplate template) {
        NobleSeats.start(template);
        template.addComponent(LiveRoomTemplate.TOP_LEFT, new HostLiveInfoTransition());
        // the entertainment template has the audience row (with its exit); the others a leave button
        template.addComponent(LiveRoomTemplate.TOP_RIGHT, Host.scene == BaseViewScene.ENTERTAINMENT
                ? OnlineAudienceComponent.newInstance() : new GeneralLeaveChannelComponent());
        template.addComponent(LiveRoomTemplate.BOTTOM, new HostPublicScreenComponent());
    }
}
