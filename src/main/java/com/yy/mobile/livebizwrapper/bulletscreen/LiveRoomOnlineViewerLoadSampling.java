package com.yy.mobile.livebizwrapper.bulletscreen;

import com.duowan.mobile.basemedia.api.statistic.CostSamplingWithChannel;

/**
 * Time cost sampling for loading the live room's online viewers.
 */
public class LiveRoomOnlineViewerLoadSampling extends CostSamplingWithChannel{
	
    /**
     * Identifies this sampling to CostSamplingWithChannel. Changing the string sends samples under
     * a different key.
     */
    protected String getKey() {
        return "liveroom_online_viewer_load_timecost";
    }
}
