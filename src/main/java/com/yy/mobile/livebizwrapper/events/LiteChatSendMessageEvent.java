/*
 * Event tagged with a type string such as one of the three constants; any string is accepted, and
 * with no getter the type shows only in toString.
 */
package com.yy.mobile.livebizwrapper.events;

public class LiteChatSendMessageEvent {

    public static final String SEND_MESSAGE = "send_message";

    public static final String HOT_WORD = "hot_word";

    public static final String LITE_CHAT = "lite_chat";

    private String type;

    public LiteChatSendMessageEvent(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LiteChatSendMessageEvent{" +
                "type='" + type + '\'' +
                '}';
    }
}
