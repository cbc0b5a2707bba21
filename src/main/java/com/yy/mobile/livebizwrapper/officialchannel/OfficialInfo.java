package com.yy.mobile.livebizwrapper.officialchannel;

/**
 * An official program of a channel, as IChannelOfficialInfoCore answers it; logo is the type of
 * the program's logo (1 to 4 pick the header background, see ChannelInfoMobuleUtil).
 */
public class OfficialInfo {
    /**
     * Stored as given; no range check is made here.
     */
    private final int logo;

    public OfficialInfo(int logo) {
        this.logo = logo;
    }

    public int getLogo() {
        return logo;
    }

    @Override
    public String toString() {
        return "OfficialInfo{logo=" + logo + "}";
    }
}
