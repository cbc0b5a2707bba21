/*
 * Holds one template id string, possibly null, in an immutable action; the matching reducer
 * compares it with the stored id and ignores case.
 */
package com.yy.datacenter.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;

/**
 * 当前的模板Id
 */
public class LiveRoomDataState_CurrentTemplateIdAction implements StateAction  {

    public LiveRoomDataState_CurrentTemplateIdAction(String currentTemplateId) {
        mCurrentTemplateId = currentTemplateId;
    }

    private final String mCurrentTemplateId;

    public String getCurrentTemplateId() {
        // Null is returned after a debug log, and the reducer treats it as a real value, so an
        // action holding null clears a stored template id.
        if (mCurrentTemplateId == null) {
            Log.d(TAG, "getCurrentTemplateId will return null.");
        }
        return mCurrentTemplateId;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.datacenter.action.LiveRoomDataState_CurrentTemplateIdAction";
    }

    private static final String TAG = LiveRoomDataState_CurrentTemplateIdAction.class.getSimpleName();
}
