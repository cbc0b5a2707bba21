// Stand-in for the host's air ticket parser: lists the channel tickets
// (yymobile://channel/<topSid>[/<subSid>]) of a text in the order they appear.
package com.yy.mobile.richtext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class ChannelAirTicketParser {
    public static List<ChannelTicketInfo> parseChannelTicket(String text) {
        List<ChannelTicketInfo> tickets = new ArrayList<>();
        if (text == null) {
            return tickets;
        }
        Matcher matcher = BaseChannelTicketFilter.CHANNEL_TICKET.matcher(text);
        while (matcher.find()) {
            long subSid = matcher.group(2) == null ? 0 : Long.parseLong(matcher.group(2));
            tickets.add(new ChannelTicketInfo(Long.parseLong(matcher.group(1)), subSid));
        }
        return tickets;
    }
}
