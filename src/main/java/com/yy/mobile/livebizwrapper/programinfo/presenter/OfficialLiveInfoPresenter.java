/*
 * Presenter for the official-channel live info view, built on CommonLiveInfoPresenter. It resolves
 * channel ids and anchor uids through ChannelApi. It forwards "Live" bus advertisement and
 * contribution events to the view, and formats contribution text from a listener it registers with
 * IProgramInfoCore. onEventBind and onEventUnBind run the parent's binding first, then bind or
 * unbind an OfficialLiveInfoPresenter$$EventBinder, which delivers the two bus handlers here.
 */
package com.yy.mobile.livebizwrapper.programinfo.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.config.ILiveFilterCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.livebizwrapper.advertisement.Advertisement;
import com.yy.mobile.livebizwrapper.events.IAdvertisementClient_updateAd_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_showContributionNms_EventArgs;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore;
import com.yy.mobile.livebizwrapper.programinfo.view.IOfficialLiveInfoView;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;

public class OfficialLiveInfoPresenter extends CommonLiveInfoPresenter<IOfficialLiveInfoView> {

    private static final String TAG = "OfficialLiveInfoPresenter";


    /**
     * 当前主播贡献值
     */
    protected String mContributionNms;


    /**
     * Registered with IProgramInfoCore in initContributionListen; it is the only writer of
     * mContributionNms shown.
     */
    protected IProgramInfoCore.OnContributionListener mOnContributionListener;


    private EventBinder mEventBinder;


    public boolean isOfficialChannel() {
        long topSid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        long joiningTopSid = ChannelApi.Factory.get().getJoiningTopSid();
        // When topSid is 0 the joining top sid is checked instead; for example, topSid 0 and
        // joiningTopSid 123 checks 123.
        long sid = topSid == 0 ? joiningTopSid : topSid;
        boolean isOfficial = CoreFactory.getCore(IChannelOfficialInfoCore.class).isOfficialProgram(sid);
        MLog.info(TAG, "isOfficialChannel: isOfficial=%s", isOfficial);
        return isOfficial;
    }

    /**
     * @return long
     * 获取当前主播 uid
     */
    @Override
    public long getLatestAnchorUid() {
        return getCurrentChannelTopMicId();
    }

    /**
     * 获取当前电台控制进入正在使用的主播uid.
     *
     * @return long
     */
    public long getCurrentOwUid() {

        boolean ret = isGameWhiteListRoom();
        // A using-anchor uid of 0 falls back to the channel owner uid. This value is returned only
        // for game white-list rooms; every other room gets the top mic uid.
        long owUid = getUsingAnchorUid() == 0 ? ChannelApi.Factory.get().getChannelOwUid() : getUsingAnchorUid();
        if (ret) {
            return owUid;
        }

        return getCurrentChannelTopMicId();
    }

    @Override
    protected void updatePureFollowState(boolean hasFollow) {
        super.updatePureFollowState(hasFollow);
        MLog.info(TAG, "updatePureFollowState: hasFollow:%b", hasFollow);
        if (getView() != null) {
            getView().setHasFollowed(hasFollow);
        }
    }

    /**
     * 获取当前频道首麦uid
     *
     * @return long
     */
    public long getCurrentChannelTopMicId() {
        return ChannelApi.Factory.get().getCurrentTopMicId();
    }

    /**
     * 是否是频道粒度的游戏白名单
     *
     * @return boolean 满足白名单控制情况返回true.
     */
    public boolean isGameWhiteListRoom() {

        ChannelInfo info = ChannelApi.Factory.get().getCurrentChannelInfo();

        // Prefers topASid, then topSid, then the joining top sid, each taken only when the earlier
        // one is 0. For example, topASid 0 and topSid 50 checks "50", since the id is passed to
        // the filter core as a decimal string.
        long topSid = info.topASid == 0 ? info.topSid : info.topASid;
        long joiningTopSid = ChannelApi.Factory.get().getJoiningTopSid();
        long sid = topSid == 0 ? joiningTopSid : topSid;

        ILiveFilterCore liveFilterCore = CoreFactory.getCore(ILiveFilterCore.class);
        // A missing ILiveFilterCore yields false, so the room is treated as not white-listed.
        return liveFilterCore != null && liveFilterCore.isGameWhiteListRoom(String.valueOf(sid));
    }

    @Override
    public void initReqData() {
        MLog.info(TAG, "initReqData:");
        requestSubscribe("initReqData");
        reqUserDetailInfo("initReqData");
    }

    @Override
    public void onClickAnchorInfo(FragmentManager fragmentManager) {
        MLog.info(TAG, "onClickAnchorInfo：mEntUserInfo=" + mEntUserInfo);
        // Opens the card only when the activity is valid, user info is loaded with a nonzero uid,
        // and a program info holder exists; any other case goes to onClickAnchorInfoError.
        if (!checkActivityValid() || mEntUserInfo == null || (mEntUserInfo != null && mEntUserInfo.uid == 0) || null == getProgramInfoHolder()) {
            onClickAnchorInfoError();
            return;
        }
        // userType 1 becomes the boolean flag; the icon URL cache comes from the parent presenter.
        getProgramInfoHolder().showPersonalCardComponent(mEntUserInfo.uid, mEntUserInfo.userType == 1, mIconUrlCache);
    }


    @BusEvent(busType = 1, busName = "Live")
    public void updateAdvertisementPic(IAdvertisementClient_updateAd_EventArgs busEventArgs) {
        Advertisement ad = busEventArgs.mAd;
        MLog.info(TAG, "loadAdvertisementPic ad=" + ad);
        if (getView() != null) {
            getView().loadAdvertisementPic(ad);
        }
    }

    /**
     * 初始化贡献值监听器
     */
    public void initContributionListen() {
        mOnContributionListener = new IProgramInfoCore.OnContributionListener() {
            @Override
            public void setContributionNms(long topSid, long subSid, String nms) {
                String data = "0 贡献值";
                // Only a nonempty value with non-negative ids is cached. For example, nms "1200"
                // with ids 5 and 7 shows "1200 贡献值". An empty nms or a negative id shows "0 贡献值"
                // and keeps the last cached value.
                if (!TextUtils.isEmpty(nms) && topSid >= 0 && subSid >= 0) {
                    mContributionNms = nms;
                    data = nms + " 贡献值";
                }
                if (getView() != null) {
                    getView().setContributionData(data);
                }
            }
        };
        CoreFactory.getCore(IProgramInfoCore.class).setOnContributionListener(mOnContributionListener);
    }


    @BusEvent(busType = 1, busName = "Live")
    public void showContributionNms(IProgramInfoClient_showContributionNms_EventArgs busEventArgs) {
        boolean isShowContributionNms = busEventArgs.mIsShowContributionNms;
        MLog.info(TAG, "showContributionNms " + "mContributionNms = " + mContributionNms);

        // A false flag or an empty cache leaves the view unchanged; nothing is hidden here.
        if (isShowContributionNms && !TextUtils.isEmpty(mContributionNms)) {
            if (getView() != null) {
                getView().setContributionData(mContributionNms + " 贡献值");
            }
        }
    }

    @Override
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        super.leaveCurrentChannel(busEventArgs);
        if (getView() != null) {
            getView().resetLayoutData();
        }
    }


    @Override
    public void onEventBind() {
        // The parent binds first. Because bindEvent acts only while its invoke flag is false,
        // repeated onEventBind calls without an unbind do not subscribe twice.
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new OfficialLiveInfoPresenter$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped when onEventBind never ran, since the binder is created only there.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
