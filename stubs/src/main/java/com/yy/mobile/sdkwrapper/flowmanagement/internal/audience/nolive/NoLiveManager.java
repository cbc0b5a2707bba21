// Stand-in for the streaming SDK's no-live tracker: whether the current room has no live show on.
// The SDK side (or the host) records it with setCurrentNoLive; it starts as "live".
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive;

public final class NoLiveManager {
    private static final NoLiveManager INSTANCE = new NoLiveManager();

    private volatile boolean currentNoLive;

    private NoLiveManager() {
    }

    public static NoLiveManager getInstance() {
        return INSTANCE;
    }

    public boolean isCurrentNoLive() {
        return currentNoLive;
    }

    public void setCurrentNoLive(boolean noLive) {
        currentNoLive = noLive;
    }
}
