/*
 * Holds one BasicChannelInfo reference, which may be null, in an immutable action; the matching
 * reducer swaps it into the state when it is a different object from the one already stored.
 */
package com.yy.datacenter.action;

import android.util.Log;

import com.yy.datacenter.BasicChannelInfo;
import com.yy.mobile.model.StateAction;

/**
 * 当前频道的频道基本信息
 */
public class LiveRoomDataState_CurrentBasicChannelInfoAction implements StateAction  {

    public LiveRoomDataState_CurrentBasicChannelInfoAction(BasicChannelInfo currentBasicChannelInfo) {
        mCurrentBasicChannelInfo = currentBasicChannelInfo;
    }

    private final BasicChannelInfo mCurrentBasicChannelInfo;

    public BasicChannelInfo getCurrentBasicChannelInfo() {
        // Null is still returned, and the debug log only records it; the reducer will then put
        // null into a state that held an object.
        if (mCurrentBasicChannelInfo == null) {
            Log.d(TAG, "getCurrentBasicChannelInfo will return null.");
        }
        return mCurrentBasicChannelInfo;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.datacenter.action.LiveRoomDataState_CurrentBasicChannelInfoAction";
    }

    private static final String TAG = LiveRoomDataState_CurrentBasicChannelInfoAction.class.getSimpleName();
}
