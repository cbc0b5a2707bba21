package com.yy.mobile.livebizwrapper.chatinput.helper;

/**
 * 聊天消息发送状态
 */
public class ChatMsgSendState {
    /**消息发送成功**/
    public static final int SEND_MSG_SUCCESS = 1;
    /**消息发送失败**/
    public static final int SEND_MSG_FAILED = 0;
    /**消息发送未返回结果**/
    public static final int SEND_MSG_NOT_RESP = 3;
    /**默认状态**/
    public static final int DEFAULT = -1;
}
