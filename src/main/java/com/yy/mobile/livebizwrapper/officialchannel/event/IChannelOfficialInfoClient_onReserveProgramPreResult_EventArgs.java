/*
 * Event payload for the outcome of a program preview reservation. It records whether the
 * reservation succeeded, which event id it concerned and the act value passed along, all fixed at
 * construction.
 */
package com.yy.mobile.livebizwrapper.officialchannel.event;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs {
    private final boolean mSuccess;
    private final int mEventId;
    private final Uint32 mAct;

    public IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs(boolean success, int eventId, Uint32 act) {
        this.mSuccess = success;
        this.mEventId = eventId;
        this.mAct = act;
    }

    public boolean getSuccess() {
        return this.mSuccess;
    }

    public int getEventId() {
        return this.mEventId;
    }

    public Uint32 getAct() {
        return this.mAct;
    }
}
