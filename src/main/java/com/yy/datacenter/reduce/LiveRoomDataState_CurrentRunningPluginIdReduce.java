/*
 * Applies a running-plugin-id action to LiveRoomDataState and treats ids as equal when both are
 * null or both match ignoring case; only an unequal id produces a rebuilt state.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_CurrentRunningPluginIdAction;
import com.yy.mobile.model.Reducer;

/**
 * 当前在显示的插件的Id(可能没有显示)
 */
public class LiveRoomDataState_CurrentRunningPluginIdReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_CurrentRunningPluginIdAction> {

    @Override
    public Class<LiveRoomDataState_CurrentRunningPluginIdAction> getActionClass() {
        return LiveRoomDataState_CurrentRunningPluginIdAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_CurrentRunningPluginIdAction action, LiveRoomDataState originalState) {
        synchronized (LiveRoomDataState_CurrentRunningPluginIdReduce.class) {
            // A null action leaves the state as it is; a null id inside the action is a real
            // value.
            if (action == null) {
                return originalState;
            }
            // Negated equality test: null with null, or "Abc" with "abc", keeps originalState, so
            // the stored casing stays "Abc"; null with "abc", or "abc" with "xyz", builds a new
            // state.
            if (!(originalState.getCurrentRunningPluginId() == null && action.getCurrentRunningPluginId() == null
                    || originalState.getCurrentRunningPluginId() != null && action.getCurrentRunningPluginId() != null
                    && originalState.getCurrentRunningPluginId().equalsIgnoreCase(action.getCurrentRunningPluginId()))) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setCurrentRunningPluginId(action.getCurrentRunningPluginId());
                return builder.build();
            }
            return originalState;
        }
    }
}
