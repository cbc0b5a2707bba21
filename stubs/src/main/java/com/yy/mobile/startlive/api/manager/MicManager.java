// Stand-in for the start-live SDK's mic manager. No real audio: it records that the anchor's audio
// is published to the group.
package com.yy.mobile.startlive.api.manager;

import com.yy.mobile.util.log.MLog;

public final class MicManager {
    private static final String TAG = "MicManager";
    private static final MicManager INSTANCE = new MicManager();

    private volatile boolean publishingAudioToGroup;

    private MicManager() {
    }

    public static MicManager getInstance() {
        return INSTANCE;
    }

    public void startPublishAudioToGroup() {
        if (!publishingAudioToGroup) {
            publishingAudioToGroup = true;
            MLog.info(TAG, "startPublishAudioToGroup");
        }
    }
}
