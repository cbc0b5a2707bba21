/*
 * Reports whether a chat input popup is shown and its height; showType is not set by the
 * constructor, so it stays ImieType (0) unless changed to EmotionType (1).
 */
package com.yy.mobile.livebizwrapper.events;

public class ChatInputPopStatusChangeEvent {

    public static final int ImieType = 0;

    public static final int EmotionType = 1;

    public int height;

    public boolean show;

    public int showType = ImieType;

    public ChatInputPopStatusChangeEvent(boolean show, int height) {
        this.height = height;
        this.show = show;
    }

}
