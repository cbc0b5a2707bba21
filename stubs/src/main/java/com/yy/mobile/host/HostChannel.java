// Stand-in for the host app's channel service (ChannelApi): holds the channel the app is in (in
// mic-queue mode), with its owner, mic queue, online count and the other sub channels whose chat it
// also receives, and posts the channel events a real join, mic change and leave post. The example
// host drives it (join, mic, online); the live room asks it and may leave.
package com.yy.mobile.host;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.event.OnJoinChannelSuccessForBaseMedia;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs;
import com.yymobile.core.channel.AdminInfo;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HostChannel extends ChannelApi {
    private ChannelInfo info = new ChannelInfo();
    private ChannelState state = ChannelState.No_Channel;
    private final List<Long> micQueue = new ArrayList<>();
    private final HashMap<String, String> extendInfo = new HashMap<>();
    private int onlineCount;
    private String templateId = "entertainment";
    private String businessId = "";
    private boolean left;
    /** The type of the channels joined from now on. */
    public volatile ChannelInfo.ChannelType channelType = ChannelInfo.ChannelType.NULL_TYPE;

    public void join(long topSid, long subSid, long anchorUid) {
        ChannelInfo joined = new ChannelInfo();
        joined.topSid = topSid;
        joined.subSid = subSid;
        joined.topASid = topSid;
        joined.sitOwner = anchorUid;
        joined.channelName = "频道" + topSid;
        joined.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        joined.channelType = channelType;
        joined.enterChannelTime = System.currentTimeMillis();
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelProgress_EventArgs(topSid, subSid, templateId));
        info = joined;
        state = ChannelState.In_Channel;
        left = false;
        onlineCount = 0;
        micQueue.clear();
        YYStore.INSTANCE.dispatch(new YYState_ChannelStateAction(ChannelState.In_Channel));
        IChannelLinkClient_onJoinChannelSuccess_EventArgs success = new IChannelLinkClient_onJoinChannelSuccess_EventArgs(joined);
        RxBus.getDefault().post(success);
        RxBus.getDefault().post(new OnJoinChannelSuccessForBaseMedia(success));
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(joined));
        setTopMic(anchorUid);
    }

    /** The first place of the mic queue changes to uid (0 empties the queue). */
    public void setTopMic(long uid) {
        long old = getCurrentTopMicId();
        micQueue.clear();
        if (uid != 0) {
            micQueue.add(uid);
        }
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(old, uid, old != uid));
    }

    public void setOnlineCount(int count) {
        onlineCount = count;
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs());
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /** Whether the live room asked to leave since the last join. */
    public boolean hasLeft() {
        return left;
    }

    @Override
    public void leaveChannel() {
        if (state == ChannelState.No_Channel) {
            return;
        }
        ChannelInfo old = info;
        info = new ChannelInfo();
        state = ChannelState.No_Channel;
        left = true;
        micQueue.clear();
        YYStore.INSTANCE.dispatch(new YYState_ChannelStateAction(ChannelState.No_Channel));
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(old));
    }

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return info;
    }

    @Override
    public ChannelState getChannelState() {
        return state;
    }

    @Override
    public long getJoiningTopSid() {
        return info.topSid;
    }

    @Override
    public long getJoiningSubSid() {
        return info.subSid;
    }

    @Override
    public long getCurrentTopMicId() {
        return micQueue.isEmpty() ? 0 : micQueue.get(0);
    }

    @Override
    public List<Long> getCurrentMicQueue() {
        return new ArrayList<>(micQueue);
    }

    @Override
    public long getChannelOwUid() {
        return info.sitOwner;
    }

    @Override
    public boolean isOpenMic() {
        return !micQueue.isEmpty();
    }

    /** The other sub channels whose public chat the user also receives (none until set). */
    public final List<Long> subscribedSubSids = new ArrayList<>();

    @Override
    public List<Long> getSubscribedMutiChannelSSidList() {
        return new ArrayList<>(subscribedSubSids);
    }

    @Override
    public int getSubChannelOnlineCount(long subSid) {
        return subSid == info.subSid ? onlineCount : 0;
    }

    @Override
    public String getBusinessId() {
        return businessId;
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    @Override
    public AdminInfo getChannelAdminRoles(long uid) {
        return null;
    }

    @Override
    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }
}
