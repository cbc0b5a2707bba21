// Stand-in for the live base plug-in's event: a tap landed on the share bubble (the live room
// posts it on the default bus).
package com.duowan.mobile.livebasebiz.events;

public final class ClickShareBubbleEvent {
    private final boolean mClicked;

    public ClickShareBubbleEvent(boolean clicked) {
        mClicked = clicked;
    }
}
