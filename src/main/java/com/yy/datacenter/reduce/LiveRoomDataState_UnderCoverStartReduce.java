/*
 * Applies an under-cover-start action to LiveRoomDataState, building a new state only when the
 * flag changes and returning the original instance otherwise.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_UnderCoverStartAction;
import com.yy.mobile.model.Reducer;

public class LiveRoomDataState_UnderCoverStartReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_UnderCoverStartAction> {

    @Override
    public Class<LiveRoomDataState_UnderCoverStartAction> getActionClass() {
        return LiveRoomDataState_UnderCoverStartAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_UnderCoverStartAction action, LiveRoomDataState originalState) {
        synchronized (LiveRoomDataState_UnderCoverStartReduce.class) {
            // A null action is ignored, but originalState is dereferenced next, so it must not be
            // null.
            if (action == null) {
                return originalState;
            }
            // Example: stored true with action false produces a new state holding false.
            if (originalState.isUnderCoverStart() != action.isUnderCoverStart()) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setUnderCoverStart(action.isUnderCoverStart());
                return builder.build();
            }
            return originalState;
        }
    }
}
