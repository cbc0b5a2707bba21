/*
 * Wraps one boolean camera-focus flag in an immutable action, which the matching reducer reads
 * through isCameraFocusEnable and compares with the flag already in the state.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

public class LiveRoomDataState_CameraFocusEnableAction implements StateAction  {

    public LiveRoomDataState_CameraFocusEnableAction(boolean cameraFocusEnable) {
        mCameraFocusEnable = cameraFocusEnable;
    }

    private final boolean mCameraFocusEnable;

    public boolean isCameraFocusEnable() {
        return mCameraFocusEnable;
    }

    @Override
    public String getActionTypeName() {
        // Literal type name, not derived from the class, so renaming or moving the class does not
        // change it.
        return "com.yy.datacenter.action.LiveRoomDataState_CameraFocusEnableAction";
    }

    private static final String TAG = LiveRoomDataState_CameraFocusEnableAction.class.getSimpleName();
}
