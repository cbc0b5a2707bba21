/*
 * Extends the base live-info view with official-channel extras: an advertisement image,
 * contribution text, a layout reset and a follow flag.
 */
package com.yy.mobile.livebizwrapper.programinfo.view;

import com.yy.mobile.livebizwrapper.advertisement.Advertisement;

public interface IOfficialLiveInfoView extends IBaseLiveInfoCompView {
    void loadAdvertisementPic(Advertisement advertisement);

    void setContributionData(String text);

    /**
     * 重置 UI
     */
    void resetLayoutData();
    //设置是否关注
    void setHasFollowed(boolean hasFollowed);

}
