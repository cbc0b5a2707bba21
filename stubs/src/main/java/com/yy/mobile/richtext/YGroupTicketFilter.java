// Stand-in for the host's group ticket filter. A group ticket is a link to a chat group in the
// app's own URI scheme: yymobile://group/<groupId>. The filter finds and replaces them, and puts a
// GroupTicketClickSpan over each one; a click reports the span to the filter's listener.
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YGroupTicketFilter extends BaseRichTextFilter {
    private static final Pattern GROUP_TICKET = Pattern.compile("yymobile://group/(\\d{1,18})");

    public static boolean isYGroupTicketMessage(String text) {
        return text != null && GROUP_TICKET.matcher(text).find();
    }

    /** The text with every group ticket replaced by the given string. */
    public static String replaceGroupTicketWithGivenStr(String text, String given) {
        if (text == null) {
            return null;
        }
        return GROUP_TICKET.matcher(text).replaceAll(Matcher.quoteReplacement(given == null ? "" : given));
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int imageSize, Object tag) {
        Matcher matcher = GROUP_TICKET.matcher(spannable);
        while (matcher.find()) {
            spannable.setSpan(new GroupTicketClickSpan(Long.parseLong(matcher.group(1)), spanClickListener),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static class GroupTicketClickSpan extends ClickableSpan {
        private final long groupId;
        private final OnSpanClickListener listener;

        public GroupTicketClickSpan(long groupId, OnSpanClickListener listener) {
            this.groupId = groupId;
            this.listener = listener;
        }

        public long getGroupId() {
            return groupId;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget, this);
            }
        }
    }
}
