// Stand-in for the host's time-cost sampling tied to the current channel: begin() starts the
// clock, end() takes the elapsed time together with the current channel's top sid under the
// subclass's key. It records only and sends nothing anywhere.
package com.duowan.mobile.basemedia.api.statistic;

import android.os.SystemClock;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelInfo;

public abstract class CostSamplingWithChannel {
    private static final String TAG = "CostSamplingWithChannel";

    private long beginTime = -1;
    private long lastCost = -1;
    private long lastTopSid;

    /** The key the samples are recorded under. */
    protected abstract String getKey();

    public synchronized void begin() {
        beginTime = SystemClock.elapsedRealtime();
    }

    /** Ends the running sample; without a begin() first nothing is recorded. */
    public synchronized void end() {
        if (beginTime < 0) {
            return;
        }
        lastCost = SystemClock.elapsedRealtime() - beginTime;
        beginTime = -1;
        ChannelApi channelApi = ChannelApi.Factory.get();
        ChannelInfo info = channelApi != null ? channelApi.getCurrentChannelInfo() : null;
        lastTopSid = info != null ? info.topSid : 0;
        MLog.info(TAG, "%s: cost=%dms, topSid=%d", getKey(), lastCost, lastTopSid);
    }
}
