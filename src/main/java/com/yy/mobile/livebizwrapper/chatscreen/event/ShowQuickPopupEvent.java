/*
 * Carries comment text, parent view and user id; the Long uid is unboxed into a long, so null
 * throws NullPointerException.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event;

import android.view.View;

public class ShowQuickPopupEvent {
    public String content;//评论内容
    public View parent;
    public long uid;

    public ShowQuickPopupEvent(String content, View parent, Long uid) {
        this.content = content;
        this.parent = parent;
        this.uid = uid;
    }
}
