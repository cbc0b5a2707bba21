package com.yy.mobile.livebizwrapper.chatinput.event;

/**
 * 贵族喊话次数变化事件
 */
public final class INNobleClient_onNobleShoutingTimesChange_EventArgs {

    /**
     * Remaining shout count; mResult is the interface result and mErrorTip the message to show on
     * error.
     */
    public final int mTimes;
    public final int mResult;
    public final String mErrorTip;

    /**
     * @param times 剩余次数
     * @param result 接口返回结果
     * @param errorTip 错误提示
     */
    public INNobleClient_onNobleShoutingTimesChange_EventArgs(int times, int result, String errorTip) {
        this.mTimes = times;
        this.mResult = result;
        this.mErrorTip = errorTip;
    }

}
