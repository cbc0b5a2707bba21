// Stand-in for the host's XmlChannelMessage: what XmlFilter reads out of a chat line sent as XML
// (the text to show, the common medals as attribute maps, the activity medal image, and the uid
// the activity medal tail belongs to, which the parser fills in).
package com.yy.mobile.richtext;

import java.util.List;
import java.util.Map;

public class XmlChannelMessage {
    public String text;
    /** One attribute map per common medal; null when the line has none. */
    public List<Map<String, String>> commonMedals;
    public String actMedalUrl;
    public long tailUid;

    @Override
    public String toString() {
        return "XmlChannelMessage{text=" + text + ", commonMedals=" + commonMedals + ", actMedalUrl=" + actMedalUrl
                + ", tailUid=" + tailUid + "}";
    }
}
