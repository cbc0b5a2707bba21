/*
 * Wraps one boolean voice-changer flag in an immutable action, which
 * LiveRoomDataState_VoiceChangerEnableReduce compares with the stored flag before it builds a new
 * state.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

public class LiveRoomDataState_VoiceChangerEnableAction implements StateAction  {

    public LiveRoomDataState_VoiceChangerEnableAction(boolean voiceChangerEnable) {
        mVoiceChangerEnable = voiceChangerEnable;
    }

    private final boolean mVoiceChangerEnable;

    public boolean isVoiceChangerEnable() {
        return mVoiceChangerEnable;
    }

    @Override
    public String getActionTypeName() {
        // Literal type name; keep it in step with the class name.
        return "com.yy.datacenter.action.LiveRoomDataState_VoiceChangerEnableAction";
    }

    private static final String TAG = LiveRoomDataState_VoiceChangerEnableAction.class.getSimpleName();
}
