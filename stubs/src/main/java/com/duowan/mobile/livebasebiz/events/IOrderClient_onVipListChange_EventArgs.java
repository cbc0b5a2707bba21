// Stand-in for the live base plug-in's order event: the uids now on the VIP list.
package com.duowan.mobile.livebasebiz.events;

import java.util.List;

public final class IOrderClient_onVipListChange_EventArgs {
    private final List<Long> mUids;

    public IOrderClient_onVipListChange_EventArgs(List<Long> uids) {
        mUids = uids;
    }

    public List<Long> getUids() {
        return mUids;
    }
}
