// Stand-in for the host's audience event onGetAudienceList: one page of a channel's online
// audience, posted on the default RxBus by the audience core.
package com.duowan.mobile.basemedia.api.event;

import com.duowan.mobile.basemedia.api.channel.audience.AudienceInfo;

import java.util.List;

public final class IAudienceClient_onGetAudienceList_EventArgs {
    private final long mTopSid;
    private final long mSubSid;
    private final List<AudienceInfo> mList;

    public IAudienceClient_onGetAudienceList_EventArgs(long topSid, long subSid, List<AudienceInfo> list) {
        mTopSid = topSid;
        mSubSid = subSid;
        mList = list;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public List<AudienceInfo> getList() {
        return mList;
    }
}
