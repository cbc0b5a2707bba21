/*
 * Holds one long social-owner uid in an immutable action;
 * LiveRoomDataState_CurrentSocialOwnerUidReduce builds a new state from it only when the uid
 * differs from the stored one.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

public class LiveRoomDataState_CurrentSocialOwnerUidAction implements StateAction  {

    public LiveRoomDataState_CurrentSocialOwnerUidAction(long currentSocialOwnerUid) {
        mCurrentSocialOwnerUid = currentSocialOwnerUid;
    }

    private final long mCurrentSocialOwnerUid;

    public long getCurrentSocialOwnerUid() {
        return mCurrentSocialOwnerUid;
    }

    @Override
    public String getActionTypeName() {
        // Literal type name; keep it in step with the class name.
        return "com.yy.datacenter.action.LiveRoomDataState_CurrentSocialOwnerUidAction";
    }

    private static final String TAG = LiveRoomDataState_CurrentSocialOwnerUidAction.class.getSimpleName();
}
