/*
 * Supplies the enter_channel_timecost key that the inherited cost sampling uses when reporting
 * room entry time.
 */
package com.yy.mobile.livebizwrapper.mobilelive.statistic;

import com.yymobile.core.statistic.CostCommonOptionSampling;

/**
 * 用于测量进入直播间的耗时时间
 */
public class MobileLiveJoinChannelCostSampling extends CostCommonOptionSampling {

    @Override
    protected String getKey() {
        return "enter_channel_timecost";
    }
}
