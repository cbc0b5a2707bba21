/*
 * Singleton state store for the live room; creating INSTANCE also creates the event processor that
 * dispatches channel updates into it.
 */
package com.yy.datacenter;

import com.yy.mobile.model.Middleware;
import com.yy.mobile.model.store.AbstractStore;

import java.util.List;

public class LiveRoomDataCenter extends AbstractStore<LiveRoomDataState> {
    public static final LiveRoomDataCenter INSTANCE = new LiveRoomDataCenter();

    private LiveRoomDataCenter() {
        LiveRoomDataCenterProcessor.INSTANCE.init();
    }

    public void init(List<Middleware> middleware) {
        // Starting from an empty builder leaves every uid at 0 and every reference null; only
        // these three flags begin true.
        this.init(
                new LiveRoomDataState.Builder(null)
                        .setCameraFocusEnable(true)
                        .setVoiceChangerEnable(true)
                        .setNoFaceEnable(true)
                        .build(),
                middleware,
                LiveRoomDataState.getReduceList());
    }
}
