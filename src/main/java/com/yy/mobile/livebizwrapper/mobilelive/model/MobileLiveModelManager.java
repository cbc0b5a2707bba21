/*
 * Holds one process-wide IMobileLiveModel and forwards stop, live-type, link-mic and cleanup calls
 * to it. initModel must run first. Until then, and after destory, each forwarding call does
 * nothing or returns its default: -1 for the type, false for canApplyLianMai, null for the model.
 */
package com.yy.mobile.livebizwrapper.mobilelive.model;

import com.duowan.mobile.livebasebiz.mobilelive.IMobileLiveModel;
import com.yy.mobile.util.log.MLog;

public class MobileLiveModelManager {

    public static final String TAG = "MobileLiveModelManager";

    private static MobileLiveModelManager mInstance;

    private IMobileLiveModel mModel;

    private MobileLiveModelManager() {
    }

    /**
     * 单例对象
     */
    public static MobileLiveModelManager instance() {
        // The outer null check lets later calls skip the lock. The inner check stops two threads
        // that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (MobileLiveModelManager.class) {
                if (mInstance == null) {
                    mInstance = new MobileLiveModelManager();
                }
            }
        }
        return mInstance;
    }

    public void initModel(IMobileLiveModel liveModel) {
        // Replaces any earlier model without destroying it. Passing null puts the manager back on
        // its uninitialized defaults.
        mModel = liveModel;
    }

    public void stopMobileLiveImmediate(int reasonCode, String message) {
        if (mModel != null) {
            mModel.stopMobileLiveImmediate(reasonCode, message);
        }
    }

    public void stopMobileLiveAfterRequest(int reason) {
        if (mModel != null) {
            mModel.stopMobileLiveAfterRequest(reason);
        }
    }

    /**
     * 获取直播模式类型，没有值时返回-1
     */
    public int getMobileLiveType() {
        if (null != mModel) {
            return mModel.getLiveType();
        }
        return -1;
    }

    /**
     * 如果没有初始化或为空，返回null
     */
    public IMobileLiveModel getMobileLiveModel() {
        return mModel;
    }

    /**
     * 是否可以申请连麦，直播时是否可以申请是以开播的模式来决定的
     * 如果没有正确的值，默认false
     *
     * @return true 可以申请连麦
     */
    public boolean canApplyLianMai() {
        if (null != mModel) {
            return mModel.canApplyLianMai();
        }
        return false;
    }

    /**
     * 提供给外部的资源回收接口
     */
    public void destory() {
        MLog.info(TAG, "destory");
        if (mModel != null) {
            MLog.info(TAG, "destory" + mModel.toString());
            mModel.destory();
            // Because the field is cleared after destory, a second call only logs, and later calls
            // fall back to the defaults until initModel runs again.
            mModel = null;
        }
    }
}
