// Stand-in for the host's contribution core (IContributionCore), the client of the contribution
// ranking server. The ranking is what the host sets with setRanking, first place first; a query
// is answered with it (top1 is the first place, or null) by posting ContributionListRspEvent on
// the "Live" bus on the main looper's next turn, as an answer from the network arrives.
package com.yy.mobile.host;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.mobile.livebizwrapper.contribution.ContributionBean;
import com.yy.mobile.livebizwrapper.contribution.ContributionListRspEvent;
import com.yy.mobile.livebizwrapper.contribution.IContributionCore;

import java.util.ArrayList;
import java.util.List;

public class HostContribution implements IContributionCore {
    private volatile List<ContributionBean> ranking = new ArrayList<>();

    public void setRanking(List<ContributionBean> ranking) {
        this.ranking = new ArrayList<>(ranking);
    }

    @Override
    public void queryContributionList() {
        ContributionListRspEvent rsp = new ContributionListRspEvent();
        rsp.rankData = new ArrayList<>(ranking);
        rsp.top1 = rsp.rankData.isEmpty() ? null : rsp.rankData.get(0);
        new Handler(Looper.getMainLooper()).post(() -> LiveRoomRxBus.getInstance().post(rsp));
    }
}
