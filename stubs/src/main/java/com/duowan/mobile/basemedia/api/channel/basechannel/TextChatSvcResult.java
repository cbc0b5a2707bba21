// Stand-in for the channel service's answer to a sent chat text: the reason code (0 = sent), the
// sender uid and extra properties by key (4: text to show, 5: result code), as raw bytes.
package com.duowan.mobile.basemedia.api.channel.basechannel;

import java.util.Map;

public class TextChatSvcResult {
    public int reason;
    public long uid;
    public Map<Integer, byte[]> props;
}
