/*
 * Holds one plugin id string, possibly null, in an immutable action; the matching reducer compares
 * it with the stored id, ignores case, and treats two nulls as equal.
 */
package com.yy.datacenter.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;

/**
 * 当前在显示的插件的Id(可能没有显示)
 */
public class LiveRoomDataState_CurrentRunningPluginIdAction implements StateAction  {

    public LiveRoomDataState_CurrentRunningPluginIdAction(String currentRunningPluginId) {
        mCurrentRunningPluginId = currentRunningPluginId;
    }

    private final String mCurrentRunningPluginId;

    public String getCurrentRunningPluginId() {
        // Null passes through with a debug log; it is a valid value, and the reducer puts null in
        // place of a stored id.
        if (mCurrentRunningPluginId == null) {
            Log.d(TAG, "getCurrentRunningPluginId will return null.");
        }
        return mCurrentRunningPluginId;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.datacenter.action.LiveRoomDataState_CurrentRunningPluginIdAction";
    }

    private static final String TAG = LiveRoomDataState_CurrentRunningPluginIdAction.class.getSimpleName();
}
