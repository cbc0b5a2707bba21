// Stand-in for the host's audience core (IAudienceCore), the client of the online audience
// server. The audience is what the host sets with setAudience; a query is answered with the page
// it asks for (pages count from 1) by posting IAudienceClient_onGetAudienceList_EventArgs on the
// default RxBus on the main looper's next turn, as an answer from the network arrives.
package com.yy.mobile.host;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.basemedia.api.channel.audience.AudienceInfo;
import com.duowan.mobile.basemedia.api.channel.audience.IAudienceCore;
import com.duowan.mobile.basemedia.api.event.IAudienceClient_onGetAudienceList_EventArgs;
import com.yy.mobile.RxBus;

import java.util.ArrayList;
import java.util.List;

public class HostAudience implements IAudienceCore {
    private volatile List<AudienceInfo> audience = new ArrayList<>();

    public void setAudience(List<AudienceInfo> audience) {
        this.audience = new ArrayList<>(audience);
    }

    @Override
    public void getAudienceList(long topSid, long subSid, int page, int pageSize, int flag) {
        List<AudienceInfo> all = audience;
        int from = Math.min(all.size(), Math.max(0, page - 1) * pageSize);
        List<AudienceInfo> list = new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
        new Handler(Looper.getMainLooper()).post(
                () -> RxBus.getDefault().post(new IAudienceClient_onGetAudienceList_EventArgs(topSid, subSid, list)));
    }
}
