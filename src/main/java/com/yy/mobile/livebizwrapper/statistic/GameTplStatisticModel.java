package com.yy.mobile.livebizwrapper.statistic;

import android.content.Context;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelInfo;

/**
 * Statistics of the live-room template: componentDestroyReport reports, as the user leaves, that
 * the room's components go, with the channel and how long the user stayed in it.
 */
public class GameTplStatisticModel {
    private static final String TAG = "GameTplStatisticModel";
    private static final GameTplStatisticModel INSTANCE = new GameTplStatisticModel();

    public static GameTplStatisticModel instance() {
        return INSTANCE;
    }

    public void componentDestroyReport(Context context) {
        ChannelInfo info = ChannelApi.Factory.get().getCurrentChannelInfo();
        // Stay time is 0 when there is no current channel or its enter time was never set, so no
        // span is ever measured from the epoch.
        long stayed = info == null || info.enterChannelTime == 0 ? 0
                : System.currentTimeMillis() - info.enterChannelTime;
        // Without a current channel, both ids log as 0.
        MLog.info(TAG, "componentDestroyReport: context=%s, topSid=%s, subSid=%s, stayed=%sms", context,
                info == null ? 0 : info.topSid, info == null ? 0 : info.subSid, stayed);
    }
}
