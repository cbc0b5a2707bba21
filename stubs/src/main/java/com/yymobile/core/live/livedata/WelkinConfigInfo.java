// Stand-in for the host's WelkinConfigInfo: what the async content page needs to show a short
// video pushed in the live room (its author, the video, and the channel it came from).
package com.yymobile.core.live.livedata;

public class WelkinConfigInfo {
    public long aid;
    public String nickName = "";
    public String avatarUrl = "";
    public long resid;
    public String resUrl = "";
    public String showText = "";
    public String expressionText = "";
    public String dpi = "";
    public int watchCount;
    public String snapshotUrl = "";
    public long sid;
    public long ssid;
    public long tpl;
}
