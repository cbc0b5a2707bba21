// Stand-in for the host's advertisement core (IAdvertisementCore): the official channel's ad that
// the host or the script set (setAd: the picture url), handed to the header with the
// updateAd event on the "Live" bus, as the host's core does when its ad server answers.
package com.yy.mobile.host;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.livebizwrapper.advertisement.Advertisement;
import com.yy.mobile.livebizwrapper.advertisement.IAdvertisementCore;
import com.yy.mobile.livebizwrapper.events.IAdvertisementClient_updateAd_EventArgs;

import java.util.ArrayList;

public class HostAdvertisement implements IAdvertisementCore {
    private volatile Advertisement current;

    /** The current channel's official ad shows the picture at url. */
    public void setAd(String url) {
        Advertisement ad = new Advertisement();
        ad.id = 1;
        ad.typeId = Advertisement.AD_CHANNEL_OFFICE;
        ad.content = new ArrayList<>();
        ad.content.add(String.valueOf(ChannelApi.Factory.get().getCurrentChannelInfo().topSid));
        ad.adIcon = url;
        current = ad;
        updateAd();
    }

    @Override
    public void queryAd() {
        updateAd();
    }

    @Override
    public void updateAd() {
        if (current != null) {
            LiveRoomRxBus.getInstance().post(new IAdvertisementClient_updateAd_EventArgs(current));
        }
    }

    @Override
    public boolean hasChannelAds() {
        return current != null && current.typeId != Advertisement.AD_ANCHOR;
    }

    @Override
    public boolean hasAnchorAds() {
        return current != null && current.typeId == Advertisement.AD_ANCHOR;
    }

    @Override
    public boolean hasAd(int type, String content) {
        Advertisement ad = current;
        return ad != null && ad.typeId == type && ad.content != null && ad.content.contains(content);
    }

    @Override
    public Advertisement getCurrentAd() {
        return current;
    }
}
