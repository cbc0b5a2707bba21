/*
 * Base MVP presenter for a live-room info component that shows the anchor's name, avatar, follow
 * button, online count and business name, and keeps that display in step with channel and
 * video-stream bus events. Channel join, channel info, mic queue and stream events compare
 * mUsingAnchorUid (the anchor currently shown) with the subclass's getLatestAnchorUid(), and
 * refreshAnchorInfo calls the subclass's initReqData only when the anchor changed. Join progress,
 * channel exit and idle states reset the cached anchor and follow fields through resetData. Event
 * binding runs in onCreate and unbinding in onDestroy, while the context, cores and online-count
 * handler are set up in attachView and the handler is released in detachView.
 */
package com.yy.mobile.livebizwrapper.programinfo.presenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.ent.mobile.live.base.common.pb.nano.LiveBase;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.programinfo.IProgramInfoBizHolder;
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore;
import com.yy.mobile.livebizwrapper.programinfo.view.IBaseLiveInfoCompView;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamStopCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.user.UserInfo;
import com.yymobile.event.programinfo.ChangeProgramInfoVisibilityArgs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * V must be an IBaseLiveInfoCompView that is also a Component, because attachView casts the
 * attached view to Component to get its Activity.
 */
public abstract class BaseLiveInfoCompPresenter<V extends IBaseLiveInfoCompView> extends MvpPresenter<V> {

    private static final String TAG = "BaseLiveInfoCompPresenter";
    protected Context mContext;
    protected IProgramInfoCore programInfoCore;
    protected ChannelApi channelLinkCore;


    /**
     * Set only by subclasses; it is nulled by resetData and whenever the latest anchor uid becomes
     * 0, and onClickAnchorInfo opens the personal card only when it is non-null with a non-zero
     * uid.
     */
    protected EntUserInfo mEntUserInfo = null;

    /**
     * Cleared in onCreate, in setFollowingFinished and in resetData.
     */
    protected boolean isFollowing = false;
    /**
     * Its negation is what the event handlers pass to updateFollowState once an anchor is present.
     */
    protected boolean isFollowed = false;
    protected boolean isMyClickFollow = false;
    protected boolean isMyFollowQueryReq = false;
    /**
     * Icon URL handed to the personal card on click; it is cleared with the name cache in
     * resetData.
     */
    protected String mIconUrlCache;
    protected String mNameCache;
    /**
     * Uid of the anchor whose info is shown, with 0 meaning none; resetData leaves it untouched,
     * so only updateUsingAnchorUid changes it.
     */
    private long mUsingAnchorUid = 0;


    /**
     * Created in attachView and nulled in detachView, so every use checks it for null.
     */
    protected ChannelOnlineCountHandler mChannelOnlineCountHandler;

    /**
     * Set only by onChangeProgramInfoVisibility and put back to INIT by resetData;
     * onChatInputSwitch reads it.
     */
    protected ExtVisibilityOption mExtVisibilityOption = ExtVisibilityOption.INIT;

    protected static final  String  REAL_LOVE_NOTIFY_FROM_ID = "REAL_LOVE_NOTIFY_FROM_ID";

    /**
     * 前景切换后台，再次从后台到前台。当前为true。
     */
    protected boolean isReStart = false;


    /**
     * Events are bound before the subclass hook runs, so onCreateFinished may rely on bus
     * delivery.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
        isFollowing = false;
        isFollowed = false;
        onCreateFinished();
    }

    /**
     * Seeding the shown uid with the current latest uid means a later channel-info update for the
     * same anchor computes refresh=false and does not request the data again; mContext,
     * programInfoCore and channelLinkCore are only usable after this runs.
     */
    @Override
    protected void attachView(V view) {
        super.attachView(view);
        mContext = ((Component) getView()).getActivity();
        programInfoCore = CoreFactory.getCore(IProgramInfoCore.class);
        channelLinkCore = ChannelApi.Factory.get();
        mChannelOnlineCountHandler = new ChannelOnlineCountHandler();
        mChannelOnlineCountHandler.setCountCallBack(countCallBack);
        long initUid = getLatestAnchorUid();
        MLog.info(TAG, "attachView: initUid=%s", initUid);
        updateUsingAnchorUid(initUid);
    }

    public void onViewCreated() {
    }



    /**
     * isReStart is cleared only after onStartFinish, so getReStart() returns true inside that hook
     * when the presenter is coming back from onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        onStartFinish();
        handleJoinChannelError();
        if (null != mChannelOnlineCountHandler) {
            mChannelOnlineCountHandler.initOnlineAudienceNum();
        }

        isReStart = false;
    }


    /**
     * Marks the next onStart as a return from the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isReStart = true;
    }

    /**
     * 是否为前台切换后台，再次到前台。true  为是。
     */
    protected boolean getReStart(){
        return isReStart;
    }


    public abstract void onStartFinish();

    public abstract void onCreateFinished();

    public abstract void initReqData();

    public long getUsingAnchorUid(){
        return mUsingAnchorUid;
    }

    /**
     * Only writes and logs the uid; callers decide whether data must be refetched.
     */
    protected void updateUsingAnchorUid(long uid){
        MLog.info(TAG, "updateUsingAnchorUid: from mUsingAnchorUid=%s, to target uid=%s"
                , mUsingAnchorUid, uid);
        mUsingAnchorUid = uid;
    }

    /**
     * A result of 0 is treated throughout as "no anchor".
     */
    public abstract long getLatestAnchorUid();

    public abstract boolean canPopupMomentComponent();

    public abstract void onClickAnchorInfoError();

    public abstract void onClickFollow();

    public void setFollowingFinished() {
        isFollowing = false;
    }

    /**
     * @return 是否允许刷新主播信息
     */
    public abstract boolean canRefreshAnchorInfo();

    /**
     * 主播信息的点击响应
     * 当前有两种展现形式，一种为短片，因为不同业务线定义短片拉取及展示的方式不同，故放到子类中去处理
     * 另一种为主播信息，这里可以做统一处理
     */
    public void onClickAnchorInfo(FragmentManager fragmentManager) {
        MLog.info(TAG, "onClickAnchorInfo：mEntUserInfo=" + mEntUserInfo);
        if (checkActivityValid() && null != getProgramInfoHolder() ) {
            if (canPopupMomentComponent()) {
                getProgramInfoHolder().showAnchorMomentComponent();
            } else if(null != mEntUserInfo && mEntUserInfo.uid != 0 ) {
                getProgramInfoHolder().showPersonalCardComponent(mEntUserInfo.uid, mEntUserInfo.userType == 1, mIconUrlCache);
            }
        }else{
            onClickAnchorInfoError();
        }
    }



    /**
     * A non-Activity context counts as valid; isDestroyed is checked only on API 17 and above,
     * where it exists.
     */
    @TargetApi(17)
    protected boolean checkActivityValid(){
        if(null == mContext){
            return false;
        }

        if((mContext instanceof  Activity)  && ((Activity) mContext).isFinishing()){
            return  false;
        }

        if(Build.VERSION.SDK_INT >= 17 && (mContext instanceof  Activity) && ((Activity) mContext).isDestroyed()){
            return  false;
        }

        return  true;
    }

    /**
     * Depends on programInfoCore from attachView, and blanks the display only when the core
     * reports a join error.
     */
    private void handleJoinChannelError() {

        //显示空数据
        if (programInfoCore.getJoinChannelError()  && null != getView()) {
            getView().updateAnchorName("");
            getView().updateOnlineCount("");
            getView().updateFollowState(false);
        }
    }



    /**
     * A non-empty reserve1 takes priority over nickName; a null info yields "".
     */
    protected String  parseNickName(UserInfo info){
        if(null == info){
            return  "";
        }

        if(!FP.empty(info.reserve1)){
            return info.reserve1;
        }else{
            return  info.nickName;
        }
    }


    /**
     * When there is no channel info or no mode, mic-queue mode is assumed, so isCurrentMicMode is
     * true in that case whenever the state is In_Channel.
     */
    protected ChannelInfo.ChannelMode getChannelMode() {
        ChannelApi channelLinkCore = ChannelApi.Factory.get();
        if (channelLinkCore.getCurrentChannelInfo() != null && channelLinkCore.getCurrentChannelInfo().channelMode != null) {
            return channelLinkCore.getCurrentChannelInfo().channelMode;
        } else {
            return ChannelInfo.ChannelMode.MicQueue_Mode;
        }
    }

    protected boolean isCurrentMicMode() {
        ChannelApi channelLinkCore = ChannelApi.Factory.get();

        return channelLinkCore.getChannelState() == ChannelState.In_Channel && getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode;
    }

    protected boolean inChannel() {
        ChannelApi channelLinkCore = ChannelApi.Factory.get();
        return channelLinkCore.getChannelState() == ChannelState.In_Channel;
    }

    /**
     * Returns false, not the real orientation, when the activity is invalid or has no resources.
     */
    public  boolean isLandScapeMode(){

        if(!checkActivityValid()){
            return false;
        }else if(null == mContext.getResources()){
            return false;
        }

        return  mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * Counts of zero or below show "..."; for example 0 gives "..." and 25 gives "25".
     */
    private ChannelOnlineCountHandler.CountCallBack countCallBack = new ChannelOnlineCountHandler.CountCallBack() {
        @Override
        public void onUpdate(int count) {
            if (null != getView()) {
                String c = "...";
                if (count > 0) {
                    c = String.valueOf(count);
                }
                if (null != getView()) {
                    getView().updateOnlineCount(c);
                }
            }
        }
    };

    /**
     * Runs synchronously; if the activity is invalid it returns before resetData, so the previous
     * room's state stays until the next event.
     */
    @BusEvent(sync = true)
    public void onJoinChannelProgress(IChannelLinkClient_onJoinChannelProgress_EventArgs busEventArgs) {
        if(!checkActivityValid()){
            return ;
        }

        MLog.info(TAG, "onJoinChannelProgress");

        if (null != getView()) {
            // 为避免下一次进房时把上一个房间的数据进行显示，这里进行空值显示。
            getView().updateAnchorName(mContext.getString(R.string.str_default_loading_nick));
            getView().updateAnchorAvatar("", 0, R.drawable.default_portrait);
            getView().updateFollowState(false);
            getView().updateOnlineCount("...");
            getView().clearAuthV();
        }

        resetData();

        onJoinChannelProgressEvent();

    }

    /**
     * Hook run after the placeholders are shown and the data is reset; empty by default.
     */
    protected void onJoinChannelProgressEvent(){};

    /**
     * 进房失败，显示空数据
     */
    @BusEvent
    public void onRequestJoinChannelNoChannel(IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs busEventArgs) {
        handleJoinChannelError();
    }

    /**
     * 进房失败，显示空数据
     */
    @BusEvent
    public void onRequestJoinChannelError(IChannelLinkClient_onRequestJoinChannelError_EventArgs busEventArgs) {
        handleJoinChannelError();
    }

    /**
     * 进房超时，显示空数据
     */
    @BusEvent
    public void onRequestJoinChannelTimeout(IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs busEventArgs) {
        handleJoinChannelError();
    }

    /**
     * 频道信息更新，刷新主播信息
     */
    @BusEvent
    public void updateCurrentChannelInfo(IChannelLinkClient_updateCurrentChannelInfo_EventArgs busEventArgs) {
        ChannelInfo info = busEventArgs.getChannelInfo();
        updateCurrentChannelInfoEvent(info);
    }

    /**
     * Example: in a non-mic-queue room with latest uid 0 the channel name and logo replace the
     * anchor; otherwise, with using uid 100 and latest uid 200, refresh is true and initReqData
     * runs, while equal uids only update the follow button. The channel branch reads
     * getCurrentChannelInfo() fields directly, so it assumes channel info exists while in channel.
     */
    protected  void  updateCurrentChannelInfoEvent(ChannelInfo info ){

        long usingUid = getUsingAnchorUid();
        long latestUid = getLatestAnchorUid();
        MLog.info(TAG, "updateCurrentChannelInfoEvent: channelMode=%s, usingAnchorUid=%s, latestAnchorUid=%s",
                getChannelMode(),usingUid, latestUid);
        if (!isCurrentMicMode()  && inChannel() && getLatestAnchorUid() == 0) {
            //无主播时显示频道信息
            if(null != getView()){
                getView().updateFollowState(false);
                getView().updateAnchorName(channelLinkCore.getCurrentChannelInfo().channelName);
                getView().setHeadIconAsChannelLogo(channelLinkCore.getCurrentChannelInfo().channelLogo);
                getView().removeRealLoveView();
            }

        } else {
            //更新关注按钮状态
            if(null != getView()){
                getView().updateFollowState(!isFollowed);
            }

            //更新主播信息
            refreshAnchorInfo(usingUid != latestUid, latestUid, "updateCurrentChannelInfoEvent");
        }
    }

    /**
     * 刷新主播信息
     */
    protected  synchronized  void refreshAnchorInfo(boolean refresh, long latestUid, String from){
        MLog.info(TAG, "refreshAnchorInfo: refresh=%s, latestUid=%s, from=%s", refresh, latestUid, from);
        if (!canRefreshAnchorInfo()) {
            MLog.info(TAG, "refreshAnchorInfo: canRefreshAnchorInfo false, return");
            return;
        }
        updateUsingAnchorUid(latestUid);

        if (!LoginUtil.isLogined() &&  null != getView()) {
            getView().updateFollowState(latestUid != 0);
        }

        if( getLatestAnchorUid() == 0){
            mEntUserInfo = null;
            initMicModeEmptyInfo();
        }else if (refresh) {
            initReqData();
        }
    }



    /**
     * resetData runs even when no view is attached or the activity is invalid; only the
     * placeholders depend on those checks.
     */
    public void initMicModeEmptyInfo() {

        MLog.info(TAG, "initMicModeEmptyInfo");

        if (null != getView()  && checkActivityValid()) {
            getView().updateAnchorName(mContext.getString(R.string.str_default_idle_nick));
            getView().updateAnchorAvatar("", 0, R.drawable.default_portrait);
            getView().updateFollowState(false);
            getView().clearAuthV();
        }

        resetData();
    }

    /**
     * 视频流到达
     */
    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onMediaVideoArrive(VideoStreamArriveCompatEvent busEventArgs) {
        long usingUid = getUsingAnchorUid();
        long latestUid = getLatestAnchorUid();
        MLog.info(TAG, "onMediaVideoArrive: usingUid=%s, latestUid=%s, isFollowed=%s",
                usingUid, latestUid, isFollowed);
        if (latestUid != 0  && latestUid != usingUid) {
            if(null != getView()){
                getView().updateFollowState(!isFollowed);
            }

            refreshAnchorInfo(usingUid != latestUid, latestUid, "onMediaVideoArrive");
        }
    }

    /**
     * 麦序首位变化
     */
    @BusEvent
    public void updateCurrentChannelMicQueue(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs busEventArgs) {
        long oldTopUid = busEventArgs.getOldTopUid();
        long newTopUid = busEventArgs.getNewTopUid();
        boolean changeTop = busEventArgs.getChangeTop();
        MLog.info(TAG, "updateCurrentChannelMicQueue changeTop: " + changeTop + " newTopUid = " + newTopUid + " oldTopUid = " + oldTopUid);

        if (!isCurrentMicMode() || !inChannel() ) {
            return;
        }
        long usingUid = getUsingAnchorUid();
        long latestUid = getLatestAnchorUid();

        MLog.info(TAG, "updateCurrentChannelMicQueue: usingUid=%s, latestUid=%s, isFollowed=%s",
                usingUid, latestUid, isFollowed);
        if (latestUid  != 0 && latestUid != usingUid) {
            if (null != getView()) {
                getView().updateFollowState(!isFollowed);
                refreshAnchorInfo(usingUid != latestUid, latestUid, "updateCurrentChannelMicQueue");
            }
        }else if(latestUid == 0){
            updateUsingAnchorUid(0);
            mEntUserInfo = null;
            initMicModeEmptyInfo();
        }

    }

    /**
     * 视频流停止
     */
    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onVideoStreamStopEvent(VideoStreamStopCompatEvent event) {
        if (ChannelApi.Factory.get().getChannelState() == ChannelState.No_Channel) {
            MLog.info(TAG, "onVideoStreamStopEvent No_Channel");
            return;
        }

        long usingUid = getUsingAnchorUid();
        long latestUid = getLatestAnchorUid();
        MLog.info(TAG, "onVideoStreamStopEvent: usingUid=%s, latestUid=%s, isFollowed=%s",
                usingUid, latestUid, isFollowed);
        if (inChannel()) {
            //无主播时显示频道信息
            if (!isCurrentMicMode()  && latestUid == 0 ) {
                if(null != getView()) {
                    getView().updateFollowState(false);
                    getView().updateAnchorName(channelLinkCore.getCurrentChannelInfo().channelName);
                    getView().setHeadIconAsChannelLogo(channelLinkCore.getCurrentChannelInfo().channelLogo);
                    getView().removeRealLoveView();
                }
            } else {
                //更新关注按钮状态
                if(null != getView()){
                    getView().updateFollowState(!isFollowed);
                }
                refreshAnchorInfo(usingUid != latestUid, latestUid, "onVideoStreamStopEvent");
            }
        }
    }

    /**
     * 无视频流，隐藏关注按钮
     */
    @BusEvent
    public void onNoVideoStreamEvent(NoVideoStreamEvent event) {
        MLog.info(TAG, "onNoVideoStreamEvent: no live hide follow btn");
        if(null != getView()) {
            getView().updateFollowState(false);
        }
    }


    /**
     * 登录成功，重新拉取主播信息
     */
    @BusEvent
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        MLog.info(TAG, "onLoginSucceed:");
        initReqData();
    }

    /**
     * 聊天输入框切换
     */
    @BusEvent
    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs busEventArgs) {
        boolean chatInputSwitch = busEventArgs.getChatInputSwitch();
        MLog.info(TAG, "onChatInputSwitch：");
        if (channelLinkCore == null || channelLinkCore.getChannelState() != ChannelState.In_Channel) {
            return;
        }
        MLog.info(TAG, "onChatInputSwitch：mChangeVisibilityValue=%s, chatInputSwitch=%s", mExtVisibilityOption,
                chatInputSwitch);
        if (mExtVisibilityOption == ExtVisibilityOption.INVISIBIE && !chatInputSwitch) {
            return;
        }
        if (null != getView()) {
            getView().updateComponentState(!chatInputSwitch);
        }

    }

    @BusEvent
    public void onChangeProgramInfoVisibility(ChangeProgramInfoVisibilityArgs args) {
        MLog.info(TAG, "onChangeProgramInfoVisibility: arg=" + args);
        if (null != getView()) {
            mExtVisibilityOption = args.isVisibile ? ExtVisibilityOption.VISIBLE : ExtVisibilityOption.INVISIBIE;
            getView().updateComponentState(args.isVisibile);
        }
    }


    /**
     * INIT means no external visibility request since the last reset.
     */
    private enum ExtVisibilityOption {
        INIT,
        INVISIBIE,
        VISIBLE
    }

    /**
     * 查询频道title的请求
     */
    private Disposable mQueryChannelTitleReqDisposable = null;


    /**
     * Reads the current channel's topSid and subSid before the scene check, so a current channel
     * must exist. The request is skipped outside the ENTERTAINMENT scene or when no live is
     * running. Any earlier pending request is disposed before a new one is sent, so only the
     * latest response can set the business name.
     */
    public void queryChannelTitleReq(){
        IViewScene scene = ViewingRoomApi.Factory.get().getCurrentScene();
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        boolean isCurrentNoLive = NoLiveManager.getInstance().isCurrentNoLive();
        long  sid = channelInfo.topSid;
        long  ssid = channelInfo.subSid;
        MLog.info(TAG,"queryChannelTitleReq getCurrentScene = "+scene+" topSid = "+sid+" subSid = "+ssid +" isCurrentNoLive = "+isCurrentNoLive);
        if(  BaseViewScene.ENTERTAINMENT != scene || isCurrentNoLive){
            return;
        }

        long currentTopMicId =getLatestAnchorUid();
        LiveBase.QueryChannelTitleReq queryChannelTitleReq = new LiveBase.QueryChannelTitleReq();
        queryChannelTitleReq.aid = currentTopMicId;
        queryChannelTitleReq.sid = sid;
        queryChannelTitleReq.ssid = ssid;
        MLog.info(TAG,"queryChannelTitleReq currentTopMicId = %d",currentTopMicId);
        RxUtils.dispose(mQueryChannelTitleReqDisposable);
        mQueryChannelTitleReqDisposable = CoreFactory.getEntCore().
                sendAsFlowable(LiveBase.QueryChannelTitleRsp.class, queryChannelTitleReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveBase.QueryChannelTitleRsp>() {
                    @Override
                    public void accept(LiveBase.QueryChannelTitleRsp queryChannelTitleRsp) throws Exception {
                        // The name is applied only when result is 0, showBizName is true and
                        // bizName is not blank; otherwise the current text is kept.
                        int result = queryChannelTitleRsp.result;
                        String msg = queryChannelTitleRsp.msg;
                        String title = queryChannelTitleRsp.title;
                        String bizName = queryChannelTitleRsp.bizName;
                        boolean showBizName = queryChannelTitleRsp.showBizName;
                        MLog.info(TAG,"queryChannelTitleReq result = %d , msg = %s , title = %s , bizName = %s , showBizName = %b",result,msg,title,bizName,showBizName);
                        if(result != 0 || !showBizName){
                            return;
                        }
                        if(!BlankUtil.isBlank(bizName) && null != getView()){
                            getView().setBizName(bizName);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "queryChannelTitleReq error"));
    }



    /**
     * Releases the online-count handler here, not in onDestroy, so it lives exactly as long as the
     * attached view.
     */
    @Override
    protected void detachView() {
        super.detachView();
        if(null != mChannelOnlineCountHandler){
            mChannelOnlineCountHandler.release();
            mChannelOnlineCountHandler = null;
        }
    }

    /**
     * Unbinds events first, so no bus handler can run after the data is reset and the title
     * request is disposed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onEventUnBind();
        resetData();
        RxUtils.dispose(mQueryChannelTitleReqDisposable);
        mQueryChannelTitleReqDisposable = null;
    }


    /**
     * Synchronous; also sets the shown uid to 0, which resetData does not do, so the next anchor
     * seen counts as a change and its data is fetched.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        MLog.info(TAG, "leaveCurrentChannel");
        resetData();
        updateUsingAnchorUid(0);
        if(null != getView()){
            getView().setBizName("");
        }
    }

    /**
     * Clears anchor, follow and visibility state but not mUsingAnchorUid or the view.
     */
    protected void resetData(){
        MLog.info(TAG, "resetData");
        mEntUserInfo = null;
        isFollowing = false;
        isFollowed = false;
        isMyClickFollow = false;
        isMyFollowQueryReq = false;
        mIconUrlCache = null;
        mNameCache = null;
        mExtVisibilityOption = ExtVisibilityOption.INIT;
    }


    public EntUserInfo getEntUserInfo() {
        return mEntUserInfo;
    }

    /**
     * Returns null when no view is attached; onClickAnchorInfo checks for that.
     */
    protected IProgramInfoBizHolder getProgramInfoHolder(){
        if(null == getView()){
            return null;
        }
        return getView().getProgrameInfoHolder();
    }
    /////////////////////////event bind  start
    private EventBinder mEventBinder;

    /**
     * The binder is created once and reused on later binds; onEventUnBind only unbinds it and
     * keeps the instance.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new BaseLiveInfoCompPresenter$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    /////////////////////////event bind  end


}
