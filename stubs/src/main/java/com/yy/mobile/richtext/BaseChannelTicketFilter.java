// Stand-in for the host's channel ticket filter base. A channel ticket ("air ticket") is a link
// to a channel written in the app's own URI scheme: yymobile://channel/<topSid>[/<subSid>]. The
// filter puts a ChannelTicketClickSpan over each ticket; a click reports the span (with its
// channel ids) to the filter's listener.
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseChannelTicketFilter extends BaseRichTextFilter {
    static final Pattern CHANNEL_TICKET = Pattern.compile("yymobile://channel/(\\d{1,18})(?:/(\\d{1,18}))?");

    @Override
    public void parseSpannable(Context context, Spannable spannable, int imageSize, Object tag) {
        Matcher matcher = CHANNEL_TICKET.matcher(spannable);
        while (matcher.find()) {
            long topSid = Long.parseLong(matcher.group(1));
            long subSid = matcher.group(2) == null ? 0 : Long.parseLong(matcher.group(2));
            spannable.setSpan(new ChannelTicketClickSpan(topSid, subSid, spanClickListener),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static class ChannelTicketClickSpan extends ClickableSpan {
        private final long topSid;
        private final long subSid;
        private final OnSpanClickListener listener;

        public ChannelTicketClickSpan(long topSid, long subSid, OnSpanClickListener listener) {
            this.topSid = topSid;
            this.subSid = subSid;
            this.listener = listener;
        }

        public long getTopSid() {
            return topSid;
        }

        public long getSubSid() {
            return subSid;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget, this);
            }
        }
    }
}
