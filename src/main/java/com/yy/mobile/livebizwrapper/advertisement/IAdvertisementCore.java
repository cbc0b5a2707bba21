/*
 * Declares ad operations: querying and updating ads, testing for ads by type and content, and
 * returning the current Advertisement.
 */
package com.yy.mobile.livebizwrapper.advertisement;

import com.yymobile.core.IBaseCore;

/**
 * 广告规则：
 * 目前可支持频道页、主播页
 */
public interface IAdvertisementCore extends IBaseCore {


    void queryAd();

    void updateAd();

    boolean hasChannelAds();

    boolean hasAnchorAds();

    boolean hasAd(int type, String content);

    Advertisement getCurrentAd();
}
