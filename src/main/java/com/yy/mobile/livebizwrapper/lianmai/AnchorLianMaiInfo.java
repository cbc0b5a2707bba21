/*
 * Holds an anchor's mic-link state: a user map keyed by string, the current link, the invitee, two
 * apply switches, the apply count, and the last accepted applicant with its accept time. clear
 * first resets the base auth flag and then returns every field here to its declared default.
 */
package com.yy.mobile.livebizwrapper.lianmai;

import com.duowan.mobile.livebasebiz.lianmai.LianMaiInfo;

import java.util.HashMap;

public class AnchorLianMaiInfo extends BaseLianMaiInfo {
    public static final int TUOMAI_TIMEOUT = 5000;
    /**
     * 上下麦房间内用户列表
     **/
    public HashMap<String, LianMaiInfo> mLianMaiInfoMap = new HashMap<>();
    /**
     * 主播当前是否正在连错其他主播的麦
     */
    public LianMaiInfo mCurrentLianMaiInfo;

    public long mLianMaiInvitee;

    public boolean mIsLianMaiApplyOpen = true;
    public boolean mIsLianMaiApplySysOpen = false;
    public int mCurrentApplyNum;
    public long mCurrentAcceptApplicant;
    public long mCurrentAcceptTime;

    /**
     * True once more than TUOMAI_TIMEOUT (5000 ms) has passed since mCurrentAcceptTime. For
     * example, after an accept at t=10000 it is false at 15000 and true at 15001. With the time at
     * 0, as after clear, it is true.
     */
    public boolean acceptTimeOut() {
        return System.currentTimeMillis() - mCurrentAcceptTime > TUOMAI_TIMEOUT;
    }

    @Override
    public void clear() {
        super.clear();
        mCurrentLianMaiInfo = null;
        mLianMaiInvitee = 0;
        mLianMaiInfoMap.clear();
        mIsLianMaiApplyOpen = true;
        mIsLianMaiApplySysOpen = false;
        mCurrentApplyNum = 0;
        mCurrentAcceptApplicant = 0;
        mCurrentAcceptTime = 0;
    }
}
