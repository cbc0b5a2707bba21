/*
 * Applies a voice-room-owner-uid action to LiveRoomDataState, building a new state only when the
 * long uid differs and returning the same instance otherwise.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_CurrentVoiceRoomOwnerUidAction;
import com.yy.mobile.model.Reducer;

public class LiveRoomDataState_CurrentVoiceRoomOwnerUidReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_CurrentVoiceRoomOwnerUidAction> {

    @Override
    public Class<LiveRoomDataState_CurrentVoiceRoomOwnerUidAction> getActionClass() {
        return LiveRoomDataState_CurrentVoiceRoomOwnerUidAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_CurrentVoiceRoomOwnerUidAction action, LiveRoomDataState originalState) {
        // Locks on this reducer's class object, so concurrent calls through its instances run one
        // at a time.
        synchronized (LiveRoomDataState_CurrentVoiceRoomOwnerUidReduce.class) {
            if (action == null) {
                return originalState;
            }
            // Example: stored 0 with action 42 builds a new state holding 42; a second action with
            // 42 returns that state unchanged.
            if (originalState.getCurrentVoiceRoomOwnerUid() != action.getCurrentVoiceRoomOwnerUid()) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setCurrentVoiceRoomOwnerUid(action.getCurrentVoiceRoomOwnerUid());
                return builder.build();
            }
            return originalState;
        }
    }
}
