/*
 * Holds one long uid in an immutable action that LiveRoomDataState_CurrentOwUidReduce writes into
 * the state only when it differs from the stored uid.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

/**
 * 当前频道主播的id
 */
public class LiveRoomDataState_CurrentOwUidAction implements StateAction  {

    public LiveRoomDataState_CurrentOwUidAction(long currentOwUid) {
        mCurrentOwUid = currentOwUid;
    }

    private final long mCurrentOwUid;

    public long getCurrentOwUid() {
        return mCurrentOwUid;
    }

    @Override
    public String getActionTypeName() {
        // Literal type name; keep it in step with the class name.
        return "com.yy.datacenter.action.LiveRoomDataState_CurrentOwUidAction";
    }

    private static final String TAG = LiveRoomDataState_CurrentOwUidAction.class.getSimpleName();
}
