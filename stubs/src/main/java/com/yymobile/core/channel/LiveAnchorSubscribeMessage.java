// Stand-in for the host's LiveAnchorSubscribeMessage: a line inviting the viewer to follow the
// anchor now live. update draws it as the nickname, a space and the text, with the nickname span
// on the nickname and the follow span on the text.
package com.yymobile.core.channel;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

public class LiveAnchorSubscribeMessage extends ChannelMessage {
    private final long anchorUid;

    public LiveAnchorSubscribeMessage(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    public LiveAnchorSubscribeMessage(LiveAnchorSubscribeMessage other) {
        super(other);
        anchorUid = other.anchorUid;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public void update(ClickableSpan followSpan, ClickableSpan nickSpan) {
        String nick = nickname == null ? "" : nickname;
        String body = text == null ? "" : text;
        SpannableStringBuilder sb = new SpannableStringBuilder(nick).append(' ').append(body);
        if (nickSpan != null && !nick.isEmpty()) {
            sb.setSpan(nickSpan, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (followSpan != null && !body.isEmpty()) {
            sb.setSpan(followSpan, nick.length() + 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable = sb;
    }
}
