// Stand-in for the host app's store action: the anchor of the last live room.
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_LastLiveAnchorUidAction implements StateAction {
    private final long uid;

    public YYState_LastLiveAnchorUidAction(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action.YYState_LastLiveAnchorUidAction";
    }
}
