/*
 * Wraps one boolean no-face flag in an immutable action; LiveRoomDataState_NoFaceEnableReduce
 * changes the state's flag only when the two values differ.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

public class LiveRoomDataState_NoFaceEnableAction implements StateAction  {

    public LiveRoomDataState_NoFaceEnableAction(boolean noFaceEnable) {
        mNoFaceEnable = noFaceEnable;
    }

    private final boolean mNoFaceEnable;

    public boolean isNoFaceEnable() {
        return mNoFaceEnable;
    }

    @Override
    public String getActionTypeName() {
        // Literal type name; keep it in step with the class name.
        return "com.yy.datacenter.action.LiveRoomDataState_NoFaceEnableAction";
    }

    private static final String TAG = LiveRoomDataState_NoFaceEnableAction.class.getSimpleName();
}
