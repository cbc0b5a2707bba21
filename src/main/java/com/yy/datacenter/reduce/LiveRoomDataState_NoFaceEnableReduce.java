/*
 * Applies a no-face action to LiveRoomDataState, rebuilding the state with the action's flag only
 * when it differs from the stored flag.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_NoFaceEnableAction;
import com.yy.mobile.model.Reducer;

public class LiveRoomDataState_NoFaceEnableReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_NoFaceEnableAction> {

    @Override
    public Class<LiveRoomDataState_NoFaceEnableAction> getActionClass() {
        return LiveRoomDataState_NoFaceEnableAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_NoFaceEnableAction action, LiveRoomDataState originalState) {
        // Class-level lock; it covers this reducer's instances only.
        synchronized (LiveRoomDataState_NoFaceEnableReduce.class) {
            if (action == null) {
                return originalState;
            }
            // Example: stored false with action true gives a new state holding true; stored false
            // with action false returns originalState.
            if (originalState.isNoFaceEnable() != action.isNoFaceEnable()) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setNoFaceEnable(action.isNoFaceEnable());
                return builder.build();
            }
            return originalState;
        }
    }
}
