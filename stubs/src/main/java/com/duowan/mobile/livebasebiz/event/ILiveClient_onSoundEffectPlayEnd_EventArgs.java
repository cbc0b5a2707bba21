// Stand-in for the live base plug-in's event: the sound effect file at this path finished
// playing (the live room posts it on the default bus).
package com.duowan.mobile.livebasebiz.event;

public final class ILiveClient_onSoundEffectPlayEnd_EventArgs {
    private final String mPath;

    public ILiveClient_onSoundEffectPlayEnd_EventArgs(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
