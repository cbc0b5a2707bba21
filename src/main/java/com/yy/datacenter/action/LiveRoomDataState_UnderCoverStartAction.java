/*
 * Wraps one boolean under-cover-start flag in an immutable action, which
 * LiveRoomDataState_UnderCoverStartReduce reads and writes to the state only when it differs.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

public class LiveRoomDataState_UnderCoverStartAction implements StateAction  {

    public LiveRoomDataState_UnderCoverStartAction(boolean underCoverStart) {
        mUnderCoverStart = underCoverStart;
    }

    private final boolean mUnderCoverStart;

    public boolean isUnderCoverStart() {
        return mUnderCoverStart;
    }

    @Override
    public String getActionTypeName() {
        // Literal type name; keep it in step with the class name.
        return "com.yy.datacenter.action.LiveRoomDataState_UnderCoverStartAction";
    }

    private static final String TAG = LiveRoomDataState_UnderCoverStartAction.class.getSimpleName();
}
