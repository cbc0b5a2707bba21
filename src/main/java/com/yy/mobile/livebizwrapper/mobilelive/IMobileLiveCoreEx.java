/*
 * Extends the mobile live core contract, implemented as MobileLiveCoreImpl in livebasebiz through
 * ImplementationInfo. It adds anchor permission checks, live start and stop calls, title, mirror
 * and share-title state, live-over queries, and stream config updates. Methods returning Flowable
 * deliver their reply as a stream to subscribe to. Void query methods give the caller no result.
 */
package com.yy.mobile.livebizwrapper.mobilelive;

import com.duowan.mobile.livebasebiz.mobilelive.IStartLiveBizDelegate;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLivepublish;
import com.yy.mobile.annotation.ImplementationInfo;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.event.EditLiveChannelInfoRequestDataEvent;
import com.yy.mobile.startlive.event.StartLivePrepareLiveRequestDataEvent;
import com.yy.mobile.startlive.event.StartLiveRequestBindChannelEvent;
import com.yy.mobile.startlive.event.StartLiveRequestCheckPermissionEvent;
import com.yymobile.core.mobilelive.AnchorAuthParam;
import com.yymobile.core.mobilelive.IMobileLiveCore;

import io.reactivex.Flowable;

import java.util.Map;

import tv.athena.live.api.LiveConfigSwitchCallback;

/**
 * 移动直播业务层提供的外部接口扩展
 */
@ImplementationInfo(implClassName = "MobileLiveCoreImpl", pluginName = "livebasebiz")
public interface IMobileLiveCoreEx extends IMobileLiveCore{
    /**
     * Both auth requests take the same AnchorAuthParam and yield an AnchorAuthResult stream.
     */
    Flowable<AnchorAuthResult> requestAnchorSimpleAuth(AnchorAuthParam param);

    Flowable<AnchorAuthResult> requestAnchorAuthReq(AnchorAuthParam param);

    void stopMobileLiveToChannel();

    void queryAnchorHQSound();

    boolean isUseMirrorImage();

    void setUseMirrorImage(boolean isUse);

    String getMobileLiveShareTitle();

    void setMobileLiveShareTitle(String liveShareTitle);

    void queryLiveOverHint();

    void queryLiveOverAchievement(String sid, String ssid);

    void sendHeartbeatForOpenUpMic();

    String getLastMobileLiveTitle();

    void setLastMobileLiveTitle(String lastMobileLiveTitle);

    /**
     * 保存从服务器获取的title
     */
    void saveTitleFromServer(String title);

    String getServerTitleFromPref();

    void requestAnchorPunishInfo();

    // 以下接口主要使用startlive开播化
    void startLive(long topSid, long subSid, String streamName, String liveDesc, Lpfm2ClientBase
            .BaseReq baseReq);

    void stopLive(boolean rtmpsdk);

    /**
     * The LunMic and LinkMic start calls take the channel ids, LinkMic also takes a stream id, and
     * each has a no-argument stop.
     */
    void startLiveLunMic(long topSid, long subSid);

    void stopLiveLunMic();

    void startLiveLinkMic(long topSid, long subSid, String streamId);

    void stopLiveLinkMic();

    long getLastLiveTime();

    /**
     * These startlive steps return Flowables of request-data events, one event type per step:
     * prepare, edit info, bind or auto-create a channel, and check permission.
     */
    Flowable<StartLivePrepareLiveRequestDataEvent> prepareStartLiveData();

    Flowable<EditLiveChannelInfoRequestDataEvent> editLiveChannelInfo(Lpfm2ClientLivepublish.EditLiveChannelInfoReq req);

    Flowable<StartLiveRequestBindChannelEvent> bindChannel(long topSid, long subSid);

    Flowable<StartLiveRequestBindChannelEvent> autoCreateChannel();

    Flowable<StartLiveRequestCheckPermissionEvent> checkLivePermission(long uid, long bizId, Lpfm2ClientBase.BaseReq baseReq);

    /**
     * The three overloads differ only in whether a callback and a params map are supplied.
     */
    void updateStreamConfig(LiveBizType liveBizType, LiveConfigSwitchCallback callback, Map<String, Object> params);

    void updateStreamConfig(LiveBizType liveBizType, LiveConfigSwitchCallback callback);

    void updateStreamConfig(LiveBizType liveBizType);

    /**
     * Installs an IStartLiveBizDelegate on the implementation.
     */
    void setStartLiveBizDelegate(IStartLiveBizDelegate iStartLiveBizDelegate);

}
