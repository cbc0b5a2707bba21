/*
 * Integer result codes for sending a one-to-one channel chat message, with zero for success and
 * every other code written as an offset from it.
 */
package com.yy.mobile.livebizwrapper.privatechat;

public class PrivateChatError {
    /**
     * Zero is success; the others add an offset to it, so OVER_LENGTH is 0 + 4 = 4.
     */
    public static final int CHANNELONECHAT_RES_OK = 0;
    //发言失败，原因未知
    public static final int CHANNELONECHAT_RES_FAILED = CHANNELONECHAT_RES_OK + 1;
    //发言失败，离开了频道
    public static final int CHANNELONECHAT_RES_U_LEFT = CHANNELONECHAT_RES_OK + 2;
    //发言失败，视频身份受限
    public static final int CHANNELONECHAT_RES_VIS_FORBIT = CHANNELONECHAT_RES_OK + 3;
    //发言失败，长度超过了限制
    public static final int CHANNELONECHAT_RES_OVER_LENGTH = CHANNELONECHAT_RES_OK + 4;

    /**
     * Offsets jump from 4 to 7 here; no constant in this class takes 5 or 6.
     */
    public static final int CHANNELONECHAT_RES_DISABLE_TEXT  = CHANNELONECHAT_RES_OK + 7;

    public static final int CHANNELONECHAT_RES_TOO_FAST  = CHANNELONECHAT_RES_OK + 8;
    public static final int CHANNELONECHAT_RES_ACCESS_TIME_LIMIT  = CHANNELONECHAT_RES_OK + 9;
    public static final int CHANNELONECHAT_RES_GUEST_TO_MANAGER_LIMIT  = CHANNELONECHAT_RES_OK + 10;
    public static final int CHANNELONECHAT_RES_USERSET_GUEST_TO_MANAGER_LIMIT  = CHANNELONECHAT_RES_OK + 11;
    public static final int CHANNELONECHAT_RES_SENSITIVE_WORD  = CHANNELONECHAT_RES_OK + 12;
    
    //关键字过虑失败	关键字过长
    public static final int CHANNELONECHAT_RES_KEY_MAX_LENGTH  = CHANNELONECHAT_RES_OK + 1;
}
