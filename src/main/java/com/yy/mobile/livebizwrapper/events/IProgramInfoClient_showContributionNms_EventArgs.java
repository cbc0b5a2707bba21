/*
 * Immutable event carrying a single boolean, mIsShowContributionNms, fixed when the event is
 * constructed.
 */
package com.yy.mobile.livebizwrapper.events;

public final class IProgramInfoClient_showContributionNms_EventArgs {

    public final boolean mIsShowContributionNms;

    public IProgramInfoClient_showContributionNms_EventArgs(boolean isShowContributionNms) {
        mIsShowContributionNms = isShowContributionNms;
    }
}
