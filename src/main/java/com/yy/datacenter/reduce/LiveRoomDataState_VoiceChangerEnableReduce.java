/*
 * Applies a voice-changer action to LiveRoomDataState, replacing the stored flag through
 * LiveRoomDataState.Builder only when the action's flag differs.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_VoiceChangerEnableAction;
import com.yy.mobile.model.Reducer;

public class LiveRoomDataState_VoiceChangerEnableReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_VoiceChangerEnableAction> {

    @Override
    public Class<LiveRoomDataState_VoiceChangerEnableAction> getActionClass() {
        return LiveRoomDataState_VoiceChangerEnableAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_VoiceChangerEnableAction action, LiveRoomDataState originalState) {
        // The lock on the class object serialises calls through any instance of this reducer.
        synchronized (LiveRoomDataState_VoiceChangerEnableReduce.class) {
            if (action == null) {
                return originalState;
            }
            // Example: stored false with action true builds a new state holding true; an equal
            // flag returns originalState as it is.
            if (originalState.isVoiceChangerEnable() != action.isVoiceChangerEnable()) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setVoiceChangerEnable(action.isVoiceChangerEnable());
                return builder.build();
            }
            return originalState;
        }
    }
}
