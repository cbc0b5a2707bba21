// Stand-in for the host's LiveAnchorSubscribeMessage: a line inviting the viewer to follow the
// anchor now live. update draws it as the nickname, a space and the text, with the nickname span
// on the nickname and the follow span on the text; once the subscribe core (ISubscribeCore) says
// the viewer follows the anchor, the text is "已关注" and has no follow span.
package com.yymobile.core.channel;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.yymobile.core.CoreFactory;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.QueryResult;

public class LiveAnchorSubscribeMessage extends ChannelMessage {
    public static final String FOLLOWED = "已关注";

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
        ISubscribeCore subscribeCore = CoreFactory.getCore(ISubscribeCore.class);
        boolean followed = subscribeCore != null
                && subscribeCore.getQuerySubscribeResultHashMap(anchorUid) == QueryResult.Subscribe;
        String body = followed ? FOLLOWED : text == null ? "" : text;
        SpannableStringBuilder sb = new SpannableStringBuilder(nick).append(' ').append(body);
        if (nickSpan != null && !nick.isEmpty()) {
            sb.setSpan(nickSpan, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (followSpan != null && !followed && !body.isEmpty()) {
            sb.setSpan(followSpan, nick.length() + 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable = sb;
    }
}
