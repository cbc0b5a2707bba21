// Stand-in for the live room's bus. It is the plug-in bus named "Live" of EventApi: events the
// room posts here (follow results, revenue marquee messages, audio levels) reach the handlers
// bound with busName = "Live", and the other way round.
package com.duowan.mobile.basemedia.api;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.RxBus;

public final class LiveRoomRxBus {
    private static final String BUS_NAME = "Live";

    private LiveRoomRxBus() {
    }

    public static RxBus getInstance() {
        return (RxBus) EventApi.getPluginBus(BUS_NAME);
    }
}
