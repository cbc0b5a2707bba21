// Stand-in for the start-live SDK's manager of the anchor's video qualities. No real stream: the
// start-live side (or the host) tells it the qualities on offer with setQualities (null until
// then), and it records the gear it is told to switch to.
package com.yy.mobile.startlive.api.manager;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import tv.athena.live.api.entity.VideoQuality;

public final class StartLiveManager {
    private static final String TAG = "StartLiveManager";
    private static final StartLiveManager INSTANCE = new StartLiveManager();

    private volatile List<VideoQuality> qualities;
    private volatile int currentGear = -1;

    private StartLiveManager() {
    }

    public static StartLiveManager getInstance() {
        return INSTANCE;
    }

    public List<VideoQuality> getQualities() {
        List<VideoQuality> offered = qualities;
        return offered == null ? null : new ArrayList<>(offered);
    }

    public void setQualities(List<VideoQuality> offered) {
        qualities = offered == null ? null : new ArrayList<>(offered);
    }

    public void switchQuality(int gear) {
        currentGear = gear;
        MLog.info(TAG, "switchQuality: gear=%d", gear);
    }

    /** The gear last switched to, -1 before any switch. */
    public int getCurrentGear() {
        return currentGear;
    }
}
