/*
 * Audience-side mic-link state: a mic-allowed flag, a linked flag and the inviter id; clear resets
 * these to their initial values together with the base auth flag.
 */
package com.yy.mobile.livebizwrapper.lianmai;

public class AudienceLianMaiInfo extends BaseLianMaiInfo {
    public boolean mIsAllowMic = true;
    public boolean mLianMai = false;
    public long mLianMaiInviter;

    @Override
    public void clear() {
        super.clear();
        mIsAllowMic = true;
        mLianMai = false;
        mLianMaiInviter = 0;
    }
}
