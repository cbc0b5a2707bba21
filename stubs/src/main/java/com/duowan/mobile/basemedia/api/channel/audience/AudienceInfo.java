// Stand-in for the host's audience entry: one viewer of an online audience list page.
package com.duowan.mobile.basemedia.api.channel.audience;

public class AudienceInfo {
    public long uid;
    public String portraitUrl;

    @Override
    public String toString() {
        return "AudienceInfo{uid=" + uid + ", portraitUrl='" + portraitUrl + "'}";
    }
}
