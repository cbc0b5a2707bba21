/*
 * Immutable event carrying a single boolean status for the danmu display switch.
 */
package com.yy.mobile.livebizwrapper.events;

public final class IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs {

    public final boolean mStatus;

    public IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(boolean status) {
        mStatus = status;
    }
}
