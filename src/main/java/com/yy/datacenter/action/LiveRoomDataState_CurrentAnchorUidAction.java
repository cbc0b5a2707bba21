/*
 * Holds one long anchor uid in an immutable action; LiveRoomDataState_CurrentAnchorUidReduce
 * replaces the state's uid with it only when the two values differ.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

/**
 * 当前主播的uid
 */
public class LiveRoomDataState_CurrentAnchorUidAction implements StateAction  {

    public LiveRoomDataState_CurrentAnchorUidAction(long currentAnchorUid) {
        mCurrentAnchorUid = currentAnchorUid;
    }

    private final long mCurrentAnchorUid;

    public long getCurrentAnchorUid() {
        return mCurrentAnchorUid;
    }

    @Override
    public String getActionTypeName() {
        // Hard-coded name; it has to be edited by hand if the class is renamed or moved.
        return "com.yy.datacenter.action.LiveRoomDataState_CurrentAnchorUidAction";
    }

    private static final String TAG = LiveRoomDataState_CurrentAnchorUidAction.class.getSimpleName();
}
