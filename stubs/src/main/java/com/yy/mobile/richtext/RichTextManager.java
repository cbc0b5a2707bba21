// Stand-in for the host's RichTextManager: the kinds of rich text a chat line can hold, which a
// text manager (NewChannelTextManager) is asked to draw.
package com.yy.mobile.richtext;

public class RichTextManager {
    public enum Feature {
        /** Smile codes drawn as images (EmoticonFilter). */
        EMOTICON,
        /** Channel tickets drawn as clickable links (ChannelTicketFilter). */
        CHANNELAIRTICKET,
        /** Group tickets drawn as clickable links (YGroupTicketFilter). */
        GROUPTICKET,
        /** Noble emoticons; drawn only by a filter added for them. */
        NOBLEEMOTION,
        /** Noble animated emoticons, drawn by the filter given to addGifFilterFeature. */
        NOBLEGIFEMOTION
    }
}
