/*
 * Supplies the codec_config_req_timecost key, under which the inherited cost sampling reports
 * codec config request durations.
 */
package com.yy.mobile.livebizwrapper.mobilelive.statistic;

import com.yymobile.core.statistic.CostCommonOptionSampling;

public class MobileLiveCodecConfigReqCostSampling extends CostCommonOptionSampling {

    @Override
    protected String getKey() {
        return "codec_config_req_timecost";
    }
}
