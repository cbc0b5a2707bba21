// Stand-in for the host's LiveInfoUiApiHolder: holds the LiveInfoApi of the live-info header now
// on screen (the component sets itself when its view is made and null when the view goes); the
// host reads it with getApi.
package com.yy.mobile.ui.liveinfo;

public final class LiveInfoUiApiHolder {
    public static final LiveInfoUiApiHolder INSTANCE = new LiveInfoUiApiHolder();

    private volatile LiveInfoApi api;

    private LiveInfoUiApiHolder() {
    }

    public void setApi(LiveInfoApi api) {
        this.api = api;
    }

    public LiveInfoApi getApi() {
        return api;
    }
}
