/*
 * Event payload mapping preview event ids to a boolean reservation state; it keeps the map given
 * at construction and returns it unchanged.
 */
package com.yy.mobile.livebizwrapper.officialchannel.event;

import java.util.Map;

public final class IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs {
    private final Map<Integer, Boolean> mStatusMap;

    public IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs(Map<Integer, Boolean> statusMap) {
        this.mStatusMap = statusMap;
    }

    public Map<Integer, Boolean> getStatusMap() {
        return this.mStatusMap;
    }
}
