/*
 * Applies an anchor-uid action to LiveRoomDataState, building a new state through its Builder only
 * when the uid changes and returning the original instance otherwise.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_CurrentAnchorUidAction;
import com.yy.mobile.model.Reducer;

/**
 * 当前主播的uid
 */
public class LiveRoomDataState_CurrentAnchorUidReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_CurrentAnchorUidAction> {

    @Override
    public Class<LiveRoomDataState_CurrentAnchorUidAction> getActionClass() {
        return LiveRoomDataState_CurrentAnchorUidAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_CurrentAnchorUidAction action, LiveRoomDataState originalState) {
        // Serialises calls across all instances of this reducer; it does not exclude other
        // reducers.
        synchronized (LiveRoomDataState_CurrentAnchorUidReduce.class) {
            if (action == null) {
                return originalState;
            }
            // Primitive long comparison: state 100 with action 100 keeps originalState; action 0
            // builds a new state holding 0.
            if (originalState.getCurrentAnchorUid() != action.getCurrentAnchorUid()) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setCurrentAnchorUid(action.getCurrentAnchorUid());
                return builder.build();
            }
            return originalState;
        }
    }
}
