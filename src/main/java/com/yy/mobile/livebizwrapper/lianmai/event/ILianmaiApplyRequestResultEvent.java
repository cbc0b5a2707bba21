/*
 * Result event for a mic-link apply request, carrying a success flag and either a text message or
 * a string resource id, depending on which constructor was used.
 */
package com.yy.mobile.livebizwrapper.lianmai.event;

/**
 * 主播申请连麦请求结果
 *
 */

public class ILianmaiApplyRequestResultEvent {
    public boolean isSuccess;
    public String tipMsg;
    public int tipResId;

    public ILianmaiApplyRequestResultEvent(boolean isSuccess, String tipMsg) {
        this.isSuccess  = isSuccess;
        this.tipMsg = tipMsg;
    }

    /**
     * Leaves tipMsg null, while the other constructor leaves tipResId at 0, so a reader can tell
     * which form was set.
     */
    public ILianmaiApplyRequestResultEvent(boolean isSuccess, int msgResId) {
        this.isSuccess  = isSuccess;
        this.tipResId = msgResId;
    }
}
