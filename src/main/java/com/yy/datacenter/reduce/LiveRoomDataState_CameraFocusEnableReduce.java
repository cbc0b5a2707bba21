/*
 * Applies a camera-focus action to LiveRoomDataState: the state is rebuilt with the new flag only
 * when it differs, and otherwise the same state object is returned.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_CameraFocusEnableAction;
import com.yy.mobile.model.Reducer;

public class LiveRoomDataState_CameraFocusEnableReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_CameraFocusEnableAction> {

    @Override
    public Class<LiveRoomDataState_CameraFocusEnableAction> getActionClass() {
        return LiveRoomDataState_CameraFocusEnableAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_CameraFocusEnableAction action, LiveRoomDataState originalState) {
        // Class-level lock: all instances of this reducer run reduce one at a time, but other
        // reducers hold different locks.
        synchronized (LiveRoomDataState_CameraFocusEnableReduce.class) {
            if (action == null) {
                return originalState;
            }
            // Example: state true with action false builds a new state holding false; state true
            // with action true returns originalState unchanged.
            if (originalState.isCameraFocusEnable() != action.isCameraFocusEnable()) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setCameraFocusEnable(action.isCameraFocusEnable());
                return builder.build();
            }
            return originalState;
        }
    }
}
