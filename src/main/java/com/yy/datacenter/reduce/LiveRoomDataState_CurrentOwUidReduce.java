/*
 * Applies a LiveRoomDataState_CurrentOwUidAction to the state, rebuilding it only when the long
 * uid changes and otherwise returning the same instance.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_CurrentOwUidAction;
import com.yy.mobile.model.Reducer;

/**
 * 当前频道主播的id
 */
public class LiveRoomDataState_CurrentOwUidReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_CurrentOwUidAction> {

    @Override
    public Class<LiveRoomDataState_CurrentOwUidAction> getActionClass() {
        return LiveRoomDataState_CurrentOwUidAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_CurrentOwUidAction action, LiveRoomDataState originalState) {
        // The lock on the class object serialises this reducer's calls only.
        synchronized (LiveRoomDataState_CurrentOwUidReduce.class) {
            if (action == null) {
                return originalState;
            }
            // Example: stored 5 with action 7 gives a new state holding 7; stored 7 with action 7
            // returns originalState.
            if (originalState.getCurrentOwUid() != action.getCurrentOwUid()) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setCurrentOwUid(action.getCurrentOwUid());
                return builder.build();
            }
            return originalState;
        }
    }
}
