// Stand-in for the host's event asking to show the anchor card (with the true-love panel) for
// this uid, orientation and avatar; the live room posts it on the default bus.
package com.yy.mobile.plugin.main.event;

public final class IAnchorInfoCardClient_onShowAnchorCardWithTLove_EventArgs {
    private final long mUid;
    private final boolean mLandscape;
    private final String mIconUrl;

    public IAnchorInfoCardClient_onShowAnchorCardWithTLove_EventArgs(long uid, boolean landscape, String iconUrl) {
        mUid = uid;
        mLandscape = landscape;
        mIconUrl = iconUrl;
    }
}
