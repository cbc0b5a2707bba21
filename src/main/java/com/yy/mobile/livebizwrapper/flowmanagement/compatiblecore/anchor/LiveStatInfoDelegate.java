/*
 * Holds one mutable LiveStatInfo that the two setters fill with the encoded resolution, bitrate
 * and frame rate.
 */
package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor;

import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.BaseDelegate;
import com.yymobile.core.media.LiveStatInfo;

public class LiveStatInfoDelegate extends BaseDelegate {
    private LiveStatInfo mLiveStatInfo = new LiveStatInfo();

    /**
     * 记录主播推流的分辨率
     */
    public void setLiveVideoEncodeAdjust(int width, int height) {
        mLiveStatInfo.videoWidth = width;
        mLiveStatInfo.videoHeight = height;
    }

    public void setLiveVideoEncodeStat(int videoBitRate, int videoFrameRate) {
        mLiveStatInfo.videoBitRate = videoBitRate;
        mLiveStatInfo.videoFrameRate = videoFrameRate;
    }

    public LiveStatInfo getLiveStatInfo() {
        // Returns the same instance on each call, so callers see later setter writes, and their
        // own changes to it also persist here.
        return mLiveStatInfo;
    }
}
