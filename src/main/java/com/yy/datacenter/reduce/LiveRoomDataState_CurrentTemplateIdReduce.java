/*
 * Applies a template-id action to LiveRoomDataState with the same null-safe, case-insensitive
 * comparison as the running-plugin-id reducer, and rebuilds the state only for an unequal id.
 */
package com.yy.datacenter.reduce;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.action.LiveRoomDataState_CurrentTemplateIdAction;
import com.yy.mobile.model.Reducer;

/**
 * 当前的模板Id
 */
public class LiveRoomDataState_CurrentTemplateIdReduce implements Reducer<LiveRoomDataState, LiveRoomDataState_CurrentTemplateIdAction> {

    @Override
    public Class<LiveRoomDataState_CurrentTemplateIdAction> getActionClass() {
        return LiveRoomDataState_CurrentTemplateIdAction.class;
    }

    @Override
    public LiveRoomDataState reduce(LiveRoomDataState_CurrentTemplateIdAction action, LiveRoomDataState originalState) {
        synchronized (LiveRoomDataState_CurrentTemplateIdReduce.class) {
            // originalState must be non-null, since its getter is called unchecked.
            if (action == null) {
                return originalState;
            }
            // Equal means both null, or both non-null and equalsIgnoreCase: stored "T1" with
            // action "t1" keeps originalState; stored null with action "t1" builds a new state
            // holding "t1".
            if (!(originalState.getCurrentTemplateId() == null && action.getCurrentTemplateId() == null
                    || originalState.getCurrentTemplateId() != null && action.getCurrentTemplateId() != null
                    && originalState.getCurrentTemplateId().equalsIgnoreCase(action.getCurrentTemplateId()))) {
                LiveRoomDataState.Builder builder = new LiveRoomDataState.Builder(originalState);
                builder.setCurrentTemplateId(action.getCurrentTemplateId());
                return builder.build();
            }
            return originalState;
        }
    }
}
