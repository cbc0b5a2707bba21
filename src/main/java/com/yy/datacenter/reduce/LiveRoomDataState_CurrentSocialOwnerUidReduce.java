/*
 * Applies a social-owner-uid action to LiveRoomDataState, returning a state built through
 * LiveRoomDataState.Builder when the uid changes and the original instance when it does not.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_CurrentSocialOwnerUidAction;
import com.yy.mobile.model.Reducer;

public class LiveRoomDataState_CurrentSocialOwnerUidReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_CurrentSocialOwnerUidAction> {

    @Override
    public Class<LiveRoomDataState_CurrentSocialOwnerUidAction> getActionClass() {
        return LiveRoomDataState_CurrentSocialOwnerUidAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_CurrentSocialOwnerUidAction action, LiveRoomDataState originalState) {
        // The class-level lock serialises every instance of this reducer but not other reducers
        // that touch the same state.
        synchronized (LiveRoomDataState_CurrentSocialOwnerUidReduce.class) {
            if (action == null) {
                return originalState;
            }
            // When the uids are equal, originalState is returned, so a repeated action produces no
            // new object.
            if (originalState.getCurrentSocialOwnerUid() != action.getCurrentSocialOwnerUid()) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setCurrentSocialOwnerUid(action.getCurrentSocialOwnerUid());
                return builder.build();
            }
            return originalState;
        }
    }
}
