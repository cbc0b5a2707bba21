// Stand-in for the live base plug-in's event: a touch went down on the chat input's outside area
// (the live room posts it on the default bus, so the share bubble can react).
package com.duowan.mobile.livebasebiz.events;

public final class ClickShareTouchEvent {
}
