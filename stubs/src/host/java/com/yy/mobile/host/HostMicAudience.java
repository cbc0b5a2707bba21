// Stand-in for the host's mic audience core (IMicAudienceCore): it puts the audience list view it
// is handed (the noble seat strip) into the place the host's template gives with setListPlace,
// which also marks the online audience as created (posting the notify event on the "Live" bus,
// as setOnlineAudienceCreateSuccessed(true) does). It keeps the showing flag, and preLeaveChannel
// posts the pre-leave event on the "Live" bus.
package com.yy.mobile.host;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.mobile.livebizwrapper.events.IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs;
import com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_onPreLeaveChannel_EventArgs;

public class HostMicAudience implements IMicAudienceCore {
    private ViewGroup listPlace;
    private volatile boolean showing;
    private volatile boolean created;

    public void setListPlace(ViewGroup place) {
        listPlace = place;
        setOnlineAudienceCreateSuccessed(place != null);
    }

    @Override
    public void addAudienceListView(View audienceListView) {
        if (listPlace == null || audienceListView == null) {
            return;
        }
        if (audienceListView.getParent() != null) {
            ((ViewGroup) audienceListView.getParent()).removeView(audienceListView);
        }
        listPlace.removeAllViews();
        listPlace.addView(audienceListView);
    }

    @Override
    public boolean isOnlineAudienComponentShowing() {
        return showing;
    }

    @Override
    public boolean isOnlineAudienceCreateSuccessed() {
        return created;
    }

    @Override
    public void setOnlineAudienceComponentShowing(boolean showing) {
        this.showing = showing;
    }

    @Override
    public void setOnlineAudienceCreateSuccessed(boolean showing) {
        created = showing;
        if (showing) {
            LiveRoomRxBus.getInstance().post(new IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs());
        }
    }

    @Override
    public void preLeaveChannel() {
        LiveRoomRxBus.getInstance().post(new IMicAudienceClient_onPreLeaveChannel_EventArgs(true));
    }
}
