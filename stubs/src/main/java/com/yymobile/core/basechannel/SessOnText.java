// Stand-in for the host's SessOnText: one public chat text from the channel session.
package com.yymobile.core.basechannel;

public class SessOnText {
    public long uid;
    public long subSid;
    public String nickname;
    public String text;
}
