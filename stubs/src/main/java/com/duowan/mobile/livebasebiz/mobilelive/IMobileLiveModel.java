// Stand-in for the live base plug-in's mobile-live model: the running mobile live (its type,
// whether link-mic may be asked for) and how to stop it. The host hands one to the live room.
package com.duowan.mobile.livebasebiz.mobilelive;

public interface IMobileLiveModel {
    void stopMobileLiveImmediate(int reasonCode, String message);

    void stopMobileLiveAfterRequest(int reason);

    int getLiveType();

    boolean canApplyLianMai();

    void destory();
}
