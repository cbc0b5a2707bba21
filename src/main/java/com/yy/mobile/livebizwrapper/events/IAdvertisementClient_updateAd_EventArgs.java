/*
 * Immutable event handing one Advertisement to receivers; the reference is stored as given, with
 * no null check.
 */
package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.advertisement.Advertisement;

public final class IAdvertisementClient_updateAd_EventArgs {

    public final Advertisement mAd;

    public IAdvertisementClient_updateAd_EventArgs(Advertisement ad) {
        mAd = ad;
    }
}
