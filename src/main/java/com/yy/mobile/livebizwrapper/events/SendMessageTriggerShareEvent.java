package com.yy.mobile.livebizwrapper.events;

/**
 * A public chat message was sent, which may trigger the share guide: the text sent and the source
 * of the send.
 */
public class SendMessageTriggerShareEvent {
    private final String content;
    private final String from;

    /**
     * Both values are kept as given, null included, and never change afterwards.
     */
    public SendMessageTriggerShareEvent(String content, String from) {
        this.content = content;
        this.from = from;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }
}
