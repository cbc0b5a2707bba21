// Stand-in for the host's channel ticket filter: finds channel tickets
// (yymobile://channel/<topSid>[/<subSid>], see BaseChannelTicketFilter) in a text, replaces them,
// and spans them as clickable links.
package com.yy.mobile.richtext;

import java.util.regex.Matcher;

public class ChannelTicketFilter extends BaseChannelTicketFilter {
    public static boolean isChannelTicketMessage(String text) {
        return text != null && CHANNEL_TICKET.matcher(text).find();
    }

    /** The text with every channel ticket replaced by the given string. */
    public static String replaceChannelTicketWithGivenStr(String text, String given) {
        if (text == null) {
            return null;
        }
        return CHANNEL_TICKET.matcher(text).replaceAll(Matcher.quoteReplacement(given == null ? "" : given));
    }
}
