/*
 * Immutable event wrapping one MobileLiveLivingQuality; the field is final, but the object is
 * shared with the sender, not copied.
 */
package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveLivingQuality;

public final class IMobileLiveClient_mobileLiveQualityNotify_EventArgs {

    public final MobileLiveLivingQuality mMobileLiveLivingQuality;

    public IMobileLiveClient_mobileLiveQualityNotify_EventArgs(MobileLiveLivingQuality mobileLiveLivingQuality) {
        mMobileLiveLivingQuality = mobileLiveLivingQuality;
    }

}
