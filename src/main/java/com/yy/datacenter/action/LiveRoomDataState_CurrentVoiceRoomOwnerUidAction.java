/*
 * Holds one long voice-room owner uid in an immutable action; the matching reducer writes it into
 * the state only when it differs from the stored uid, so a repeated value leaves the state
 * instance unchanged.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

public class LiveRoomDataState_CurrentVoiceRoomOwnerUidAction implements StateAction  {

    public LiveRoomDataState_CurrentVoiceRoomOwnerUidAction(long currentVoiceRoomOwnerUid) {
        mCurrentVoiceRoomOwnerUid = currentVoiceRoomOwnerUid;
    }

    private final long mCurrentVoiceRoomOwnerUid;

    public long getCurrentVoiceRoomOwnerUid() {
        return mCurrentVoiceRoomOwnerUid;
    }

    @Override
    public String getActionTypeName() {
        // Literal type name, not derived from the class.
        return "com.yy.datacenter.action.LiveRoomDataState_CurrentVoiceRoomOwnerUidAction";
    }

    private static final String TAG = LiveRoomDataState_CurrentVoiceRoomOwnerUidAction.class.getSimpleName();
}
