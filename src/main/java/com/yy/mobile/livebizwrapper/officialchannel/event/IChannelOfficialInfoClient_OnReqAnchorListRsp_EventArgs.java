/*
 * Event payload carrying the anchor list from an anchor list response; it keeps a final reference
 * and returns the list exactly as it was passed.
 */
package com.yy.mobile.livebizwrapper.officialchannel.event;

import com.yy.mobile.livebizwrapper.officialchannel.AnchorInfo;

import java.util.List;

public final class IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs {
    private final List<AnchorInfo> mAnchorList;

    public IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs(List<AnchorInfo> list) {
        this.mAnchorList = list;
    }

    public List<AnchorInfo> getAnchorList() {
        return this.mAnchorList;
    }
}
