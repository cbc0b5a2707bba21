// Stand-in for the host's common ticket filter: tells whether a text holds any ticket, that is
// any link in the app's own URI scheme (yymobile://<target>...), channel and group tickets
// included.
package com.yy.mobile.richtext;

import java.util.regex.Pattern;

public class YCommonTicketFilter {
    private static final Pattern COMMON_TICKET = Pattern.compile("yymobile://[A-Za-z0-9_]+(?:/[^\\s/]+)*");

    public static boolean isCommonTicketMessage(String text) {
        return text != null && COMMON_TICKET.matcher(text).find();
    }
}
