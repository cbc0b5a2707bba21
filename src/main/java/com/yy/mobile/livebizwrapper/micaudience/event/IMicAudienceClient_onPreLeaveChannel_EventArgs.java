/*
 * Immutable event payload carrying a single boolean for the pre-leave-channel event.
 */
package com.yy.mobile.livebizwrapper.micaudience.event;

public final class IMicAudienceClient_onPreLeaveChannel_EventArgs{
    public final boolean mParam;

    public IMicAudienceClient_onPreLeaveChannel_EventArgs(boolean param){
        mParam = param;
    }
}
