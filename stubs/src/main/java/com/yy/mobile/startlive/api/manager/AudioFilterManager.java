// Stand-in for the start-live SDK's audio filter manager. No real audio: it records the sound
// effect (reverb id) it is told to apply.
package com.yy.mobile.startlive.api.manager;

import com.yy.mobile.util.log.MLog;

public final class AudioFilterManager {
    private static final String TAG = "AudioFilterManager";
    private static final AudioFilterManager INSTANCE = new AudioFilterManager();

    private volatile int soundEffect;

    private AudioFilterManager() {
    }

    public static AudioFilterManager getInstance() {
        return INSTANCE;
    }

    public void setSoundEffect(int reverbId) {
        soundEffect = reverbId;
        MLog.info(TAG, "setSoundEffect: %d", reverbId);
    }
}
