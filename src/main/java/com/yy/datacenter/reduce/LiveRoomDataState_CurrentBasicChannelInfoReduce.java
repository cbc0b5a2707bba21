/*
 * Applies a channel-info action to LiveRoomDataState by swapping in the action's BasicChannelInfo
 * when it is a different reference, and otherwise returns the original state.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_CurrentBasicChannelInfoAction;
import com.yy.mobile.model.Reducer;

/**
 * 当前频道的频道基本信息
 */
public class LiveRoomDataState_CurrentBasicChannelInfoReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_CurrentBasicChannelInfoAction> {

    @Override
    public Class<LiveRoomDataState_CurrentBasicChannelInfoAction> getActionClass() {
        return LiveRoomDataState_CurrentBasicChannelInfoAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_CurrentBasicChannelInfoAction action, LiveRoomDataState originalState) {
        synchronized (LiveRoomDataState_CurrentBasicChannelInfoReduce.class) {
            // A null action is a no-op, but originalState must be non-null because its getter is
            // called without a check.
            if (action == null) {
                return originalState;
            }
            // Compares references, not contents: an equal but separate BasicChannelInfo still
            // yields a new state, and the same object yields none.
            if (originalState.getCurrentBasicChannelInfo() != action.getCurrentBasicChannelInfo()) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setCurrentBasicChannelInfo(action.getCurrentBasicChannelInfo());
                return builder.build();
            }
            return originalState;
        }
    }
}
