// Stand-in for the host's channel event: joining topSid/subSid (with this template id) is under
// way.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_onJoinChannelProgress_EventArgs {
    private final long mTopSid;
    private final long mSubSid;
    private final String mTemplatesId;

    public IChannelLinkClient_onJoinChannelProgress_EventArgs(long topSid, long subSid, String templatesId) {
        mTopSid = topSid;
        mSubSid = subSid;
        mTemplatesId = templatesId;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public String getTemplatesId() {
        return mTemplatesId;
    }
}
