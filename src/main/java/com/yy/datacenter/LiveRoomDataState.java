/*
 * Immutable snapshot of live-room data: the current anchor, owner and special-room uids, the
 * channel ids, template and running plugin ids, and several feature flags. Every field is final
 * and set only from a Builder, so a change means copying a state into new Builder(state), calling
 * setters and building a new instance. getReduceList supplies the reducer instances that
 * LiveRoomDataCenter registers with this state. Getters of the three reference fields log at debug
 * level when the value is null but still return it.
 */
package com.yy.datacenter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.yy.datacenter.reduce.LiveRoomDataState_CameraFocusEnableReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_CurrentAnchorUidReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_CurrentBasicChannelInfoReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_CurrentOwUidReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_CurrentRunningPluginIdReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_CurrentSocialOwnerUidReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_CurrentTemplateIdReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_CurrentVoiceRoomOwnerUidReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_NoFaceEnableReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_UnderCoverStartReduce;
import com.yy.datacenter.reduce.LiveRoomDataState_VoiceChangerEnableReduce;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.store.State;

import java.util.ArrayList;
import java.util.List;

public final class LiveRoomDataState extends State {

    private static final String TAG = "LiveRoomDataState";
    /**
     * Uids are longs where 0 means none; the processor writes 0 on leaving a channel and treats 0
     * as unset.
     */
    final private long mCurrentAnchorUid;
    final private long mCurrentOwUid;
    final private String mCurrentTemplateId;
    /**
     * Null until a channel join or update dispatches one; the reference is shared with the builder
     * and with any state copied from this one, and BasicChannelInfo's fields are public and
     * mutable.
     */
    final private BasicChannelInfo mCurrentBasicChannelInfo;
    final private long mCurrentVoiceRoomOwnerUid;
    final private long mCurrentSocialOwnerUid;
    final private boolean mNoFaceEnable;
    final private boolean mVoiceChangerEnable;
    final private String mCurrentRunningPluginId;
    final private boolean mCameraFocusEnable;
    final private boolean mUnderCoverStart;

    private LiveRoomDataState(Builder builder) {
        super(builder);
        this.mCurrentAnchorUid = builder.mCurrentAnchorUid;
        this.mCurrentOwUid = builder.mCurrentOwUid;
        this.mCurrentTemplateId = builder.mCurrentTemplateId;
        this.mCurrentBasicChannelInfo = builder.mCurrentBasicChannelInfo;
        this.mCurrentVoiceRoomOwnerUid = builder.mCurrentVoiceRoomOwnerUid;
        this.mCurrentSocialOwnerUid = builder.mCurrentSocialOwnerUid;
        this.mNoFaceEnable = builder.mNoFaceEnable;
        this.mVoiceChangerEnable = builder.mVoiceChangerEnable;
        this.mCurrentRunningPluginId = builder.mCurrentRunningPluginId;
        this.mCameraFocusEnable = builder.mCameraFocusEnable;
        this.mUnderCoverStart = builder.mUnderCoverStart;
    }

    public long getCurrentAnchorUid() {
        return mCurrentAnchorUid;
    }

    public long getCurrentOwUid() {
        return mCurrentOwUid;
    }

    public String getCurrentTemplateId() {
        // The log is only a debug trace; callers must still handle the null return themselves.
        if (mCurrentTemplateId == null) {
            Log.d(TAG, "getCurrentTemplateId will return null.");
        }
        return mCurrentTemplateId;
    }

    public BasicChannelInfo getCurrentBasicChannelInfo() {
        if (mCurrentBasicChannelInfo == null) {
            Log.d(TAG, "getCurrentBasicChannelInfo will return null.");
        }
        return mCurrentBasicChannelInfo;
    }

    public long getCurrentVoiceRoomOwnerUid() {
        return mCurrentVoiceRoomOwnerUid;
    }

    public long getCurrentSocialOwnerUid() {
        return mCurrentSocialOwnerUid;
    }

    public boolean isNoFaceEnable() {
        return mNoFaceEnable;
    }

    public boolean isVoiceChangerEnable() {
        return mVoiceChangerEnable;
    }

    public String getCurrentRunningPluginId() {
        if (mCurrentRunningPluginId == null) {
            Log.d(TAG, "getCurrentRunningPluginId will return null.");
        }
        return mCurrentRunningPluginId;
    }

    public boolean isCameraFocusEnable() {
        return mCameraFocusEnable;
    }

    public boolean isUnderCoverStart() {
        return mUnderCoverStart;
    }

    /**
     * Builds a fresh list on each call with eleven reducer instances; package-private, called by
     * LiveRoomDataCenter.init when the store is set up.
     */
    static List<Reducer<LiveRoomDataState, ? extends StateAction>> getReduceList() {
        List<Reducer<LiveRoomDataState, ? extends StateAction>> list = new ArrayList<>();
        list.add(new LiveRoomDataState_CurrentAnchorUidReduce());
        list.add(new LiveRoomDataState_CurrentOwUidReduce());
        list.add(new LiveRoomDataState_CurrentTemplateIdReduce());
        list.add(new LiveRoomDataState_CurrentBasicChannelInfoReduce());
        list.add(new LiveRoomDataState_CurrentVoiceRoomOwnerUidReduce());
        list.add(new LiveRoomDataState_CurrentSocialOwnerUidReduce());
        list.add(new LiveRoomDataState_NoFaceEnableReduce());
        list.add(new LiveRoomDataState_VoiceChangerEnableReduce());
        list.add(new LiveRoomDataState_CurrentRunningPluginIdReduce());
        list.add(new LiveRoomDataState_CameraFocusEnableReduce());
        list.add(new LiveRoomDataState_UnderCoverStartReduce());
        return list;

    }

    /**
     * Fluent builder whose fields mirror the state's one to one; a field left unset keeps its
     * copied value, or the Java default when the builder started from null.
     */
    public final static class Builder extends State.Builder<LiveRoomDataState> {

        private long mCurrentAnchorUid;
        private long mCurrentOwUid;
        private String mCurrentTemplateId;
        private BasicChannelInfo mCurrentBasicChannelInfo;
        private long mCurrentVoiceRoomOwnerUid;
        private long mCurrentSocialOwnerUid;
        private boolean mNoFaceEnable;
        private boolean mVoiceChangerEnable;
        private String mCurrentRunningPluginId;
        private boolean mCameraFocusEnable;
        private boolean mUnderCoverStart;

        public Builder() {
            this(null);
        }

        public Builder(LiveRoomDataState originalState) {
            // A null original leaves every field at its default: uids 0, strings and channel info
            // null, flags false. LiveRoomDataCenter relies on this for its starting state and then
            // turns on three flags.
            if (originalState == null) {
                return;
            }
            this.mCurrentAnchorUid = originalState.mCurrentAnchorUid;
            this.mCurrentOwUid = originalState.mCurrentOwUid;
            this.mCurrentTemplateId = originalState.mCurrentTemplateId;
            // Copies the reference only, so the new state and the original point to the same
            // BasicChannelInfo object.
            this.mCurrentBasicChannelInfo = originalState.mCurrentBasicChannelInfo;
            this.mCurrentVoiceRoomOwnerUid = originalState.mCurrentVoiceRoomOwnerUid;
            this.mCurrentSocialOwnerUid = originalState.mCurrentSocialOwnerUid;
            this.mNoFaceEnable = originalState.mNoFaceEnable;
            this.mVoiceChangerEnable = originalState.mVoiceChangerEnable;
            this.mCurrentRunningPluginId = originalState.mCurrentRunningPluginId;
            this.mCameraFocusEnable = originalState.mCameraFocusEnable;
            this.mUnderCoverStart = originalState.mUnderCoverStart;
        }

        /**
         * Each setter returns this so calls can be chained before build.
         */
        public Builder setCurrentAnchorUid(long mCurrentAnchorUid) {
            this.mCurrentAnchorUid = mCurrentAnchorUid;
            return this;
        }

        public Builder setCurrentOwUid(long mCurrentOwUid) {
            this.mCurrentOwUid = mCurrentOwUid;
            return this;
        }

        public Builder setCurrentTemplateId(String mCurrentTemplateId) {
            this.mCurrentTemplateId = mCurrentTemplateId;
            return this;
        }

        public Builder setCurrentBasicChannelInfo(BasicChannelInfo mCurrentBasicChannelInfo) {
            this.mCurrentBasicChannelInfo = mCurrentBasicChannelInfo;
            return this;
        }

        public Builder setCurrentVoiceRoomOwnerUid(long mCurrentVoiceRoomOwnerUid) {
            this.mCurrentVoiceRoomOwnerUid = mCurrentVoiceRoomOwnerUid;
            return this;
        }

        public Builder setCurrentSocialOwnerUid(long mCurrentSocialOwnerUid) {
            this.mCurrentSocialOwnerUid = mCurrentSocialOwnerUid;
            return this;
        }

        public Builder setNoFaceEnable(boolean mNoFaceEnable) {
            this.mNoFaceEnable = mNoFaceEnable;
            return this;
        }

        public Builder setVoiceChangerEnable(boolean mVoiceChangerEnable) {
            this.mVoiceChangerEnable = mVoiceChangerEnable;
            return this;
        }

        public Builder setCurrentRunningPluginId(String mCurrentRunningPluginId) {
            this.mCurrentRunningPluginId = mCurrentRunningPluginId;
            return this;
        }

        public Builder setCameraFocusEnable(boolean mCameraFocusEnable) {
            this.mCameraFocusEnable = mCameraFocusEnable;
            return this;
        }

        public Builder setUnderCoverStart(boolean mUnderCoverStart) {
            this.mUnderCoverStart = mUnderCoverStart;
            return this;
        }

        @NonNull
        @Override
        public LiveRoomDataState build() {
            // Each call creates a new state from the builder's current values, so one builder can
            // produce several independent snapshots.
            return new LiveRoomDataState(this);
        }

    }

}
