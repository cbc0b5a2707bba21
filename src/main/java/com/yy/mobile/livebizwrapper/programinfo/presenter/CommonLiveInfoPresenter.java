/*
 * Drives the anchor header of a live room: it loads the current anchor's user detail and profile,
 * fills the view with name, avatar and auth badge, and keeps a follow button in step with
 * subscription state. Lifecycle hooks (initReqData, onViewCreated, and onStartFinish on restart)
 * send requests, and the answers come back as bus events. Each answer is checked against
 * getUsingAnchorUid() before it touches the view. Follow state lives in the inherited flags
 * isFollowed, isFollowing, isMyClickFollow and isMyFollowQueryReq, which onClickFollow, the
 * subscribe and query callbacks, and a delayed main-thread refresh all share. The event handlers
 * receive events only between onEventBind and onEventUnBind.
 */
package com.yy.mobile.livebizwrapper.programinfo.presenter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.statistic.audiencevideo.IUnionReportCore;
import com.duowan.mobile.basemedia.api.statistic.audiencevideo.SubscribeType;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddRealLoveInviteView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddRealLoveView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onFollowResult_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveRealLoveView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onSetAuthVBackground_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onSetAuthVImgHidden_EventArgs;
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore;
import com.yy.mobile.livebizwrapper.programinfo.view.IBaseLiveInfoCompView;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreError;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.subscribe.IHpSubscribeCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 直播间基础信息组件，主要用于主播名称、头像展示，关注状态
 */
public class CommonLiveInfoPresenter<V extends IBaseLiveInfoCompView>
        extends BaseLiveInfoCompPresenter<V> {

    private static final String TAG = "CommonLiveInfoPresenter";

    private EventBinder mEventBinder;

    @Override
    public void onCreateFinished() {
        MLog.info(TAG, "onCreateFinished:");
    }

    @Override
    public void onStartFinish() {
        boolean isReStart = getReStart();
        MLog.debug(TAG, "onStartFinish: reStart = " + isReStart);
        // Only a restart re-runs the subscription query; the first start requests nothing here.
        if (isReStart) {
            requestSubscribe("onStartFinish");
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Sets a provisional follow-button state as soon as the view exists, before any
        // subscription answer arrives.
        initFollowState();
    }

    @Override
    public void initReqData() {
        requestSubscribe("initReqData");
        initSetAuthV();
        reqUserDetailInfo("initReqData");
    }

    @Override
    public long getLatestAnchorUid() {
        // Returns the uid on the top microphone, or 0 when there is no channel link core.
        if (channelLinkCore != null) {
            return channelLinkCore.getCurrentTopMicId();
        }
        return 0;
    }

    @Override
    public boolean canRefreshAnchorInfo() {
        return true;
    }

    private void initSetAuthV() {
        if (programInfoCore == null) {
            return;
        }
        // Only a badge already held by programInfoCore is applied here; later changes arrive
        // through onSetAuthVBackground.
        if (programInfoCore.getAuthVBackground() != null) {
            if (getView() == null) return;
            getView().setAuthVBackground(programInfoCore.getAuthVBackground());
        }
    }

    @BusEvent(busType = 1, busName = "Live")
    public void onSetAuthVBackground(IProgramInfoClient_onSetAuthVBackground_EventArgs eventArgs) {
        Drawable drawable = eventArgs.mDrawable;
        if (getView() == null) return;
        getView().setAuthVBackground(drawable);
    }

    @BusEvent(busType = 1, busName = "Live")
    public void onSetAuthVImgHidden(IProgramInfoClient_onSetAuthVImgHidden_EventArgs eventArgs) {
        boolean isHidden = eventArgs.mIsHidden;
        MLog.info(TAG, "onSetAuthVImgHidden:" + isHidden);
        if (getView() == null) return;
        getView().setAuthVImgHidden(isHidden);
    }

    /** 获取主播用户信息 */
    protected void reqUserDetailInfo(String from) {
        long usingANchorUid = getUsingAnchorUid();
        MLog.info(TAG, "reqUserDetailInfo requestDetailUserInfo usingAnchorUid: %s, from: %s",
                usingANchorUid, from);
        if (usingANchorUid != 0) {
            // isUpdate is true only when the user core has no cached info for this anchor, and it
            // is passed as requestDetailUserInfo's second argument.
            boolean isUpdate = CoreFactory.getCore(IUserCore.class)
                    .getCacheUserInfoByUid(usingANchorUid) == null;
            CoreFactory.getCore(IUserCore.class).requestDetailUserInfo(usingANchorUid, isUpdate);
            EntUserInfo cacheInfo = CoreFactory.getCore(IProfileCore.class)
                    .getCachedProfileInfo(usingANchorUid);
            // A cached profile is reused only if its uid matches. Otherwise a fresh profile is
            // requested, and its answer arrives in onRequestProfile.
            if (cacheInfo != null && cacheInfo.uid == usingANchorUid) {
                mEntUserInfo = cacheInfo;
            } else {
                CoreFactory.getCore(IProfileCore.class).requestProfile(usingANchorUid);
            }
        } else if (!isCurrentMicMode() && inChannel() && getView() != null) {
            getView().updateAnchorName(channelLinkCore.getCurrentChannelInfo().channelName);
            getView().setHeadIconAsChannelLogo(
                    channelLinkCore.getCurrentChannelInfo().channelLogo);
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(
            IUserClient_onRequestDetailUserInfo_EventArgs eventArgs) {
        long userId = eventArgs.getUserId();
        UserInfo userInfo = eventArgs.getInfo();
        boolean isLocalData = eventArgs.getIsLocalData();
        CoreError error = eventArgs.getError();

        // Answers for other users are dropped, so a late reply for a previous anchor cannot
        // overwrite the header.
        if (userId != getUsingAnchorUid()) {
            return;
        }

        MLog.info(TAG, "onRequestDetailUserInfo info=" + userInfo
                + " isLocalData=" + isLocalData + " error = " + error);
        // Rejects errors, missing info, non-positive ids, and users with neither nickName nor
        // reserve1; in those cases the previous header stays unchanged.
        if (error != null || userInfo == null || userId <= 0 || (StringUtils.isNullOrEmpty(
                userInfo.nickName) && StringUtils.isNullOrEmpty(userInfo.reserve1))) {
            return;
        }
        // Avatar preference is 100x100, then 144x144, then 640x640. If all three are empty,
        // mIconUrlCache becomes the empty string and the view gets it together with the default
        // portrait resource.
        String iconUrlTemp = "";
        if (!StringUtils.isNullOrEmpty(userInfo.iconUrl_100_100)) {
            iconUrlTemp = userInfo.iconUrl_100_100;
        } else if (!StringUtils.isNullOrEmpty(userInfo.iconUrl_144_144)) {
            iconUrlTemp = userInfo.iconUrl_144_144;
        } else if (!StringUtils.isNullOrEmpty(userInfo.iconUrl_640_640)) {
            iconUrlTemp = userInfo.iconUrl_640_640;
        }
        mIconUrlCache = iconUrlTemp;
        if (getView() != null) {
            getView().updateAnchorAvatar(mIconUrlCache, userInfo.iconIndex, R.drawable.default_portrait);
        }
        // The name is cached even when the view is gone, so mNameCache still holds the latest
        // accepted name.
        mNameCache = parseNickName(userInfo);
        if (getView() == null) return;
        getView().updateAnchorName(mNameCache);
    }


    /**
     * 更新ui数据
     */
    @BusEvent
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs eventArgs) {
        EntUserInfo info = eventArgs.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestProfile info = %s", info);
        }
        // Accepts only a profile for the current anchor, and only when that anchor is non-zero.
        if (info != null && info.uid == getUsingAnchorUid() && getUsingAnchorUid() != 0) {
            mEntUserInfo = info;
            // The profile nickname replaces the header name only in mic mode, and only after
            // onRequestDetailUserInfo has already filled mNameCache. Otherwise the profile is just
            // kept in mEntUserInfo.
            if (!StringUtils.isNullOrEmpty(mEntUserInfo.nickName)
                    && !StringUtils.isNullOrEmpty(mNameCache)
                    && isCurrentMicMode()) {
                if (getView() == null) return;
                mNameCache = mEntUserInfo.nickName;
                getView().updateAnchorName(mNameCache);
            }
        }
    }

    /** 初始化订阅的状态 */
    private void initFollowState() {
        // A logged-in user who already follows gets false. Everyone else gets anchorUid != 0: for
        // example, a logged-out viewer with anchor 42 gets true, and with anchor 0 gets false.
        if (LoginUtil.isLogined() && isFollowed) {
            if (getView() == null) return;
            getView().updateFollowState(false);
        } else {
            long anchorUid = getUsingAnchorUid();
            MLog.info(TAG, "initFollowState: anchorUid=%s, isFollowed=%s", anchorUid, isFollowed);
            if (getView() == null) return;
            getView().updateFollowState(anchorUid != 0);
        }
    }

    /** 拉取订阅状态 */
    protected void requestSubscribe(String form) {
        long anchorUid = getUsingAnchorUid();
        MLog.info(TAG, "requestSubscribe anchorUid:%s, form: %s", anchorUid, form);
        // Logged in with a real anchor, a one-element batch query is sent. isMyFollowQueryReq
        // marks the matching answer in onQueryBookAnchorBatchResult as one this presenter asked
        // for.
        if (LoginUtil.isLogined() && anchorUid > 0) {
            ArrayList<Long> bookAnchorUids = new ArrayList<>();
            bookAnchorUids.add(anchorUid);
            isMyFollowQueryReq = true;
            if (CoreFactory.getCore(IHpSubscribeCore.class) != null) {
                CoreFactory.getCore(ISubscribeCore.class)
                        .queryBookAnchorBatchReq(LoginUtil.getUid(), bookAnchorUids);
            }
        } else if (anchorUid <= 0) {
            if (ChannelApi.Factory.get().getCurrentChannelInfo().channelType
                    != ChannelInfo.ChannelType.NULL_TYPE) {
                initMicModeEmptyInfo();
                if (!LoginUtil.isLogined() && getView() != null) {
                    getView().updateFollowState(true);
                }
            }
        } else if (null != getView()) {
            getView().updateFollowState(true);
        }
    }

    /**
     * 从订阅接口更新关注状态，具体实现有子类去实现
     *
     * @param isFollowed
     */
    protected void updatePureFollowState(boolean isFollowed) {

    }

    //------------------------------------------------
    // 关注与取消关注
    //------------------------------------------------

    @Override
    public boolean canPopupMomentComponent() {
        // The moment popup needs portrait mode and a scene that supports it.
        return !isLandScapeMode() && isSceneSupportMomentPop();
    }

    public boolean isSceneSupportMomentPop() {
        IViewScene currentScene = ViewingRoomApi.Factory.get().getCurrentScene();
        // Only the ENTERTAINMENT and ONEPIECE scenes return true; any other scene, including null,
        // returns false.
        if (currentScene == BaseViewScene.ENTERTAINMENT) {
            return true;
        } else if (currentScene == BaseViewScene.ONEPIECE) {
            return true;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "the sence not support pop");
        }
        return false;
    }

    @Override
    public void onClickAnchorInfoError() {
        MLog.error(TAG, "onClickAnchorInfoError:");

    }

    @Override
    public void onClickFollow() {
        MLog.info(TAG, "onClickFollow: isFollowing=%s, isFollowed=%s", isFollowing, isFollowed);

        // A subscribe already in flight, or an anchor already followed, turns the click into a
        // no-op, so no duplicate subscribe calls are sent.
        if (isFollowing || isFollowed) {
            return;
        }
        // Marks the next matching onSubscribeResult as a reply to this click, so that the result
        // is reported to the view.
        isMyClickFollow = true;
        if (CoreFactory.getCore(ISubscribeCore.class) != null) {
            CoreFactory.getCore(ISubscribeCore.class).subscribe(getUsingAnchorUid());
        }
        if (ICoreManagerBase.getCore(IUnionReportCore.class) != null) {
            ICoreManagerBase.getCore(IUnionReportCore.class)
                    .setSubscribeType(SubscribeType.SUBSCRIBE_LEFT_HEAD);
        }
        // isFollowing stays true until onSubscribeResult for this anchor clears it.
        isFollowing = true;
        delayUpdateFollowState();

    }

    /**
     * Handle for the pending 500 ms refresh; onDestroy disposes it so the timer cannot reach the
     * view after teardown.
     */
    private Disposable followDelayCheckDisposable = null;

    private void delayUpdateFollowState() {
        // After 500 ms on the main thread, the button is redrawn from isFollowed. If no subscribe
        // result has arrived by then, isFollowed is still false and the view gets true. Errors go
        // to RxUtils.errorConsumer.
        followDelayCheckDisposable = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getView() != null) {
                            getView().updateFollowState(!isFollowed);
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    @BusEvent
    public void onSubscribeResult(ISubscribeClient_onSubscribeResult_EventArgs eventArgs) {
        long anchorUid = eventArgs.getAnchorUid();
        boolean isSuccess = eventArgs.getSuccess();
        String errorMsg = eventArgs.getErrorMsg();
        MLog.info(TAG, "onSubscribeResult anchorUid=" + anchorUid + ",success=" + isSuccess);

        // Results are ignored while the page is not started or when they belong to another anchor;
        // in those cases isFollowing stays set.
        if (getView() == null || !getView().isPageStarted()) {
            return;
        }
        if (getUsingAnchorUid() == 0 || anchorUid != getUsingAnchorUid() || !checkActivityValid()) {
            return;
        }
        isFollowing = false;
        if (isSuccess) {
            if (ICoreManagerBase.getCore(IUnionReportCore.class) != null) {
                ICoreManagerBase.getCore(IUnionReportCore.class).subscribe(anchorUid);
            }
            // Only the first success flips isFollowed, so a repeated success neither reports to
            // the view again nor adds the public-chat subscription a second time.
            if (!isFollowed) {
                if (isMyClickFollow) {
                    getView().onFollowResult(true, "");
                }
                isFollowed = true;
                if (null != getProgramInfoHolder()) {
                    getProgramInfoHolder().addSubscribePublicChat(String.valueOf(getUsingAnchorUid()));
                }
            }
        } else {
            if (isMyClickFollow) {
                getView().onFollowResult(false, errorMsg);
            }
        }
        // Both success and failure refresh the derived state: updatePureFollowState for
        // subclasses, and the button with !isFollowed.
        updatePureFollowState(isFollowed);
        getView().updateFollowState(!isFollowed);

        if (isMyClickFollow) {
            // A click-triggered result is posted with source REAL_LOVE_NOTIFY_FROM_ID, and any
            // other result with an empty source. The third argument is true here and false in
            // onQueryBookAnchorBatchResult.
            LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onFollowResult_EventArgs(
                    anchorUid, "REAL_LOVE_NOTIFY_FROM_ID", true, isSuccess));
        } else {
            LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onFollowResult_EventArgs(
                    anchorUid, "", true, isSuccess));
        }
        // Cleared only after posting, so the source choice above still sees the click flag.
        isMyClickFollow = false;
        CoreFactory.getCore(IProgramInfoCore.class).setProfileInfo(anchorUid,  true, isSuccess);
    }

    @BusEvent
    public void onUnSubscribeResult(ISubscribeClient_onUnSubscribeResult_EventArgs eventArgs) {
        long anchorUid = eventArgs.getAnchorUid();
        boolean isSuccess = eventArgs.getSuccess();
        if (getView() == null || !getView().isPageStarted()) {
            return;
        }

        if (getUsingAnchorUid() == 0 || anchorUid != getUsingAnchorUid()) {
            return;
        }
        MLog.info(TAG, "onUnSubscribeResult anchorUid:" + anchorUid + ",success=" + isSuccess);
        // A failed unsubscribe changes nothing. On success, both flags are reset and the real-love
        // view is removed before the button is redrawn.
        if (isSuccess) {
            isFollowed = false;
            isFollowing = false;
            getView().removeRealLoveView();
            updatePureFollowState(isFollowed);
            getView().updateFollowState(!isFollowed);
        }
    }

    @BusEvent
    public void onQueryBookAnchorBatchResult(
            IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs eventArgs) {
        long uid = eventArgs.getAnchorUid();
        Map<Long, Boolean> friendList = eventArgs.getFriendList();
        MLog.info(TAG, "onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList);

        // The result is dropped when uid equals the login uid while the user is not logged in.
        if (uid == LoginUtil.getUid() && !LoginUtil.isLogined()) {
            return;
        }

        if (getView() == null || !getView().isPageStarted()) {
            return;
        }

        //查询是否订阅主播
        if (uid != 0 && uid == getUsingAnchorUid()) {
            getView().updateFollowState(false);
        } else if (uid != 0 && uid == LoginUtil.getUid() && friendList != null) {//检查是否已订阅主播
            if (uid == getUsingAnchorUid()) {
                return;
            }
            // Scans the friend map for the current anchor. The first match sets isFollowed and
            // redraws; it posts the result with source TAG when requestSubscribe started the
            // query, then stores it in IProgramInfoCore. Example: anchor 42 with {42=true} gives
            // isFollowed true and updateFollowState(false).
            for (Map.Entry<Long, Boolean> entry : friendList.entrySet()) {
                if (getUsingAnchorUid() != 0 && entry.getKey() == getUsingAnchorUid()) {
                    isFollowed = entry.getValue();
                    updatePureFollowState(isFollowed);
                    getView().updateFollowState(!isFollowed);
                    if (isMyFollowQueryReq) {
                        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onFollowResult_EventArgs(
                                getUsingAnchorUid(), TAG, false, entry.getValue()));
                    } else {
                        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onFollowResult_EventArgs(
                                getUsingAnchorUid(), "", false, entry.getValue()));
                    }
                    // Reset so that later query answers not started here are posted with an empty
                    // source.
                    isMyFollowQueryReq = false;
                    CoreFactory.getCore(IProgramInfoCore.class)
                            .setProfileInfo(getUsingAnchorUid(), false, entry.getValue());
                    break;
                }
            }
        }
    }

    @BusEvent(busType = 1, busName = "Live")
    public void onAddRealLoveView(IProgramInfoClient_onAddRealLoveView_EventArgs eventArgs) {
        View realLoveView = eventArgs.mView;
        MLog.info(TAG, "onAddRealLoveView");
        // The real-love view is added only while in a channel and following the anchor, and the
        // follow button is set to false first.
        if (channelLinkCore != null && channelLinkCore.getChannelState() == ChannelState.In_Channel
                && isFollowed && getView() != null) {
            getView().updateFollowState(false);
            getView().addRealLoveView(realLoveView);
        }
    }

    @BusEvent(busType = 1, busName = "Live")
    public void onRemoveRealLoveView(IProgramInfoClient_onRemoveRealLoveView_EventArgs eventArgs) {
        MLog.info(TAG, "onRemoveRealLoveView:");
        if (getView() == null) return;
        getView().removeRealLoveView();
    }

    @BusEvent(busType = 1, busName = "Live")
    public void addRealLoveInviteView(IProgramInfoClient_onAddRealLoveInviteView_EventArgs eventArgs) {
        MLog.info(TAG, "addRealLoveInviteView:");
        if (getView() == null) return;
        getView().addRealLoveInviteView(eventArgs.mView);
    }

    @BusEvent(busType = 1, busName = "Live")
    public void removeRealLoveInviteView(
            IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs eventArgs) {
        MLog.info(TAG, "removeRealLoveInviteView:");
        if (getView() == null) return;
        getView().removeRealLoveInviteView();
    }

    @BusEvent
    public void onJoinChannelSuccess(
            IChannelLinkClient_onJoinChannelSuccess_EventArgs eventArgs) {
        MLog.info(TAG, "onJoinChannelSuccess queryChannelTitleReq start");
        // Each successful channel join re-queries the channel title.
        queryChannelTitleReq();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending delayed follow refresh.
        RxUtils.dispose(followDelayCheckDisposable);
        followDelayCheckDisposable = null;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on every later bind.
        if (mEventBinder == null) {
            mEventBinder = new CommonLiveInfoPresenter$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that arrives before any bind.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
