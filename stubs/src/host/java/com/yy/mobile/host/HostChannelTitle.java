// Stand-in for the ent protocol server's answer to the channel-title request (LiveBase
// QueryChannelTitleReq) for the channel the user is in: the title is the channel's name, and the
// business name the one the host or the script set (setBizName; empty: none shown). Other
// requests are not served here.
package com.yy.mobile.host;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.ent.mobile.live.base.common.pb.nano.LiveBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.ent.EntCore;
import com.yymobile.core.ent.protos.EntMessageNano;

public class HostChannelTitle implements EntCore.Server {
    private volatile String bizName = "";

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    @Override
    public EntMessageNano answer(EntMessageNano request) {
        if (!(request instanceof LiveBase.QueryChannelTitleReq)) {
            throw new UnsupportedOperationException("no answer here to " + request.getClass().getName());
        }
        LiveBase.QueryChannelTitleReq req = (LiveBase.QueryChannelTitleReq) request;
        ChannelInfo channel = ChannelApi.Factory.get().getCurrentChannelInfo();
        LiveBase.QueryChannelTitleRsp rsp = new LiveBase.QueryChannelTitleRsp();
        if (req.sid != channel.topSid || req.ssid != channel.subSid) {
            rsp.result = 1;
            rsp.msg = "not in this channel";
            return rsp;
        }
        rsp.title = channel.channelName;
        rsp.bizName = bizName;
        rsp.showBizName = !bizName.isEmpty();
        return rsp;
    }
}
