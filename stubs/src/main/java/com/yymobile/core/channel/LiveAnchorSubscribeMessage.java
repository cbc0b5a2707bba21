// Stand-in for the host's LiveAnchorSubscribeMessage: a line inviting the viewer to follow the
// anchor now live. update draws the text as the parser left it (the formatted nick, a space, the
// rest), with the nickname span on the leading nick and the follow span on the rest; once the
// subscribe core (ISubscribeCore) says the viewer follows the anchor, the rest is "已关注" and has
// no follow span.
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
        String line = text == null ? "" : text;
        String nick = getFormatNick();
        int bodyStart = line.startsWith(nick + " ") ? nick.length() + 1 : 0;
        ISubscribeCore subscribeCore = CoreFactory.getCore(ISubscribeCore.class);
        boolean followed = subscribeCore != null
                && subscribeCore.getQuerySubscribeResultHashMap(anchorUid) == QueryResult.Subscribe;
        SpannableStringBuilder sb = new SpannableStringBuilder(line.substring(0, bodyStart))
                .append(followed ? FOLLOWED : line.substring(bodyStart));
        if (nickSpan != null && bodyStart > 1) {
            sb.setSpan(nickSpan, 0, bodyStart - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (followSpan != null && !followed && sb.length() > bodyStart) {
            sb.setSpan(followSpan, bodyStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable = sb;
    }
}
