// Stand-in for the host's ChatMedalInfo: a common medal of a chat message, built from the
// attribute map the message carries (imgKey names the medal image; pos, priority, imgWidth and
// imgHeight place and size it, as text as given).
package com.yymobile.core.channel;

import java.util.Map;

public class ChatMedalInfo {
    public String imgKey;
    public String pos;
    public String priority;
    public String imgWidth;
    public String imgHeight;

    public ChatMedalInfo(Map<String, String> info) {
        if (info != null) {
            imgKey = info.get("imgKey");
            pos = info.get("pos");
            priority = info.get("priority");
            imgWidth = info.get("imgWidth");
            imgHeight = info.get("imgHeight");
        }
    }

    @Override
    public String toString() {
        return "ChatMedalInfo{imgKey=" + imgKey + ", pos=" + pos + ", priority=" + priority
                + ", imgWidth=" + imgWidth + ", imgHeight=" + imgHeight + "}";
    }
}
