/*
 * Runs the live-room public chat screen. On creation and on each channel join it seeds the parse
 * manager with notice messages. When the current sub-channel id differs from the last one handled,
 * it sends the enter-channel text request, asks for chat history and reloads async content cards.
 * Incoming messages first pass onInterceptBeforeParse, which applies the chat setting prefs, and
 * then onInterceptBeforeShow, which merges normal enter messages and reports air-ticket exposure.
 * mCurrentSSid and isFirstAddedNoticeMessage are shared state that leave and destroy reset, so the
 * next join starts over.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebasebiz.IChatScreenDiversity;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicScreenDataObserver;
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.EnterChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.HistoryPublicChatMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.MergeChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.MergeMessageManager;
import com.yy.mobile.livebizwrapper.chatscreen.parser.PublicChatBaseParser;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.richtext.ChannelAirTicketParser;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.ChannelTicketInfo;
import com.yy.mobile.sdkwrapper.yylive.event.ReceiveChannelHistoryMsgEventArgs;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.truelove.TrueLoveMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PublicChatLiveModel extends PublicChatBaseModel implements EventCompat {

    private static final String TAG = "PublicChatLiveModel";

    ///////////////////////私有 内部类 静态方法 私有变量//////////////////////////
    private String tinyVideoResInfo = null;
    private String from = null;
    /**
     * Kept so that only one history subscription is live at a time and it can be disposed on leave
     * or destroy.
     */
    private Disposable mHistoryEventDisposable;//拉取历史聊天记录
    /**
     * Checked before the enter and history requests; nothing in this class sets it to false, so
     * here the check always passes.
     */
    private boolean needRequestHistoryMsg = true;  //需要请求历史消息
    /**
     * 是否主动添加过欢迎语
     */
    private boolean isFirstAddedNoticeMessage = false;
    //进入频道相关字段
    private long mCurrentSSid = 0;
    private PublicChatSettingPref settingPref = new PublicChatSettingPref();
    private PublicChatEventReceiver publicChatEventReceiver = new PublicChatEventReceiver();
    private MergeMessageManager enterMergeManager = new MergeMessageManager();
    private PublicScreenBannedCtrl bannedCtrl = new PublicScreenBannedCtrl();
    private AsyncContentModel asyncContentModel = new AsyncContentModel();
    /**
     * Subscription for the current async card load, replaced each time the sub-channel changes.
     */
    private Disposable mAsyncContentDisposable;
    ///////////////////////override 方法//////////////////////////

    @Override
    protected PublicChatBaseParser onCreateParser() {
        // The live parser is used in place of whatever the base model would create.
        return new PublicChatParser();
    }

    @Override
    public void onCreate(Context context, IPublicScreenDataObserver observer) {
        super.onCreate(context, observer);
        settingPref.onCreate();
        publicChatEventReceiver.onCreate(parseManager);
        // The context is cast to Activity here, so callers must pass an Activity or a
        // ClassCastException is thrown.
        bannedCtrl.onCreate((Activity) context);
        MLog.info(TAG, "onCreate initMessage");
        initMessage(true);
    }

    /**
     * With isOnCreate true, previous data is cleared and the notices are re-added; this happens
     * both on creation and on a sub-channel switch. With it false, the flag decides. If the first
     * join after creation finds the flag true, it only clears the flag. If a later join finds the
     * flag false, it adds the notices again. When parseManager is null on the create path, nothing
     * is added and the flag stays false.
     */
    private void initMessage(boolean isOnCreate) {
        ChannelApi channelLinkCore = ChannelApi.Factory.get();

        if (isOnCreate) {
            if (parseManager != null) {
                parseManager.clearPreData();
                enterMergeManager.onCreate(parseManager);
                addOfficialNoticeMessage();
                isFirstAddedNoticeMessage = true;
            }
        } else {
            //只加入频道的情况下不会再加一次uniq
            if (!isFirstAddedNoticeMessage) {
                enterMergeManager.onCreate(parseManager);
                addOfficialNoticeMessage();
            } else {
                isFirstAddedNoticeMessage = false;
                MLog.info(TAG, "not the first to joinChannelSuccess");
            }
        }

        // Runs only when the sub-channel changed. For example, with mCurrentSSid 0 and subSid 123,
        // it stores 123 and makes the requests; a repeat call with 123 only logs a warning.
        if (channelLinkCore != null && mCurrentSSid != channelLinkCore.getCurrentChannelInfo().subSid) {
            mCurrentSSid = channelLinkCore.getCurrentChannelInfo().subSid;
            MLog.info(TAG, "initMessage SSid = " + mCurrentSSid);
            requestHistoryMsgAndSendEnterMsg();
            // Disposes the previous card load before starting a new one, so that only the latest
            // sub-channel's load stays subscribed.
            RxUtils.dispose(mAsyncContentDisposable);
            mAsyncContentDisposable = asyncContentModel.loadAsyncContentCardIfNeed();
        } else {
            MLog.warn(TAG, "this sid has initMessage: " + mCurrentSSid);
        }
    }

    private void addOfficialNoticeMessage() {
        // The agreement message is added only if the diversity core exists and returns non-empty
        // text. The rule and safety notices are always added after it, in that order.
        IChatScreenDiversity screenDiversity = ICoreManagerBase.getCore(IChatScreenDiversity.class);
        if (screenDiversity != null) {
            String msg = screenDiversity.createAgreementMessage();
            MLog.debug(TAG, "createAgreementMessage =" + msg);
            if (!StringUtils.isNullOrEmpty(msg)) {
                parseManager.add(createAgreementMessage(msg));
            }
        }
        parseManager.add(createRuleNoticeMessage());
        parseManager.add(createSafeNoticeMessage());
    }

    private void requestHistoryMsgAndSendEnterMsg() {
        if (!needRequestHistoryMsg) {
            return;
        }

        String templateId = ChannelApi.Factory.get().getTemplateId();
        // The enter text request is skipped when the template id is "0"; history is requested
        // either way.
        if (!"0".equals(templateId)) {
            enterChannelTextRequest();
        }
        requestHistoryMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy");
        mCurrentSSid = 0;
        isFirstAddedNoticeMessage = false;
        RxUtils.dispose(mHistoryEventDisposable);
        tinyVideoResInfo = null;
        from = null;
        settingPref.onDestroy();
        publicChatEventReceiver.onDestroy();
        enterMergeManager.onDestroy();
        bannedCtrl.onDestroy();
        RxUtils.dispose(mAsyncContentDisposable);
    }


    @Override
    public boolean onInterceptBeforeShow(ChannelMessage message) {
        // Normal enter messages go to the merge manager and its result is returned directly, so
        // they skip the checks below and the base class.
        if (message instanceof EnterChannelMessage && ParserUtil.isNormalEnter(message)) {
            boolean mergeSuccess = enterMergeManager.mergeMessage(message, MergeChannelMessage.MergeMessageType.ENTER);
            return mergeSuccess;
        }

        // True-love messages return true here without reaching the base class.
        if ((Object) message instanceof TrueLoveMessage) {
            return true;
        }

        // An air-ticket message is reported for exposure only in portrait, using the sid of the
        // first parsed ticket. The message then goes on through the checks below.
        if (ChannelTicketFilter.isChannelTicketMessage(message.text)) {
            boolean isPortrait = false;
            Context mCtx = BasicConfig.getInstance().getAppContext();
            if (mCtx != null && mCtx.getResources() != null) {
                Resources mRes = mCtx.getResources();
                if (mRes != null) {
                    isPortrait = mRes.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                }
            }
            if (isPortrait) {
                List<ChannelTicketInfo> infos = ChannelAirTicketParser.parseChannelTicket(message.text);
                if (infos != null && !infos.isEmpty()) {
                    ChannelTicketInfo info = infos.get(0);
                    if (info != null) {
                        PublicChatStatisticUtils.reportChatAirTicketExposure(info.sid);
                    }
                }
            }
        }

        // Each public chat message is handed to PublicMessageHelper together with the follow-up
        // flag before the base class decides.
        if (message instanceof PublicChatMessage) {
            PublicMessageHelper.onReceivePublicChatMessage(supportFollowUp(), (PublicChatMessage) message);
        }
        return super.onInterceptBeforeShow(message);
    }

    /**
     * Subclasses can override this hook; this class answers true.
     */
    protected boolean supportFollowUp() {
        return true;
    }

    @Override
    public boolean onInterceptBeforeParse(@NotNull ChannelMessage message) {
        // A null message or null text returns true before parsing; otherwise the message decides
        // for itself using the setting prefs.
        if (message == null || message.text == null) {
            return true;
        }
        return message.onInterceptBeforeParse(settingPref);
    }

    @Override
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs event) {
        MLog.info(TAG, "onJoinChannelSuccess  initMessage");
        // The sub-channel-change flag is passed as isOnCreate, so a sub-channel switch clears and
        // re-adds the notices just as creation does.
        initMessage(event.getChangeSubChannel());
    }

    @Override
    public void onLeaveCurrentChannel() {
        // Clears the per-channel state so that the next join requests history again and reads
        // tinyVideoResInfo and from afresh from the extend info.
        isFirstAddedNoticeMessage = false;
        mCurrentSSid = 0;
        if (mHistoryEventDisposable != null && !mHistoryEventDisposable.isDisposed()) {
            mHistoryEventDisposable.dispose();
        }
        enterMergeManager.onDestroy();
        RxUtils.dispose(mAsyncContentDisposable);
        tinyVideoResInfo = null;
        from = null;
    }
    ///////////////////////内部方法//////////////////////////

    private boolean isMobileLive() {
        return CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive(true);
    }

    private void enterChannelTextRequest() {
        // Only for login users who are not mobile-live. Both values are cached until leave or
        // destroy. The TinyVideoData key is removed from the returned map once it is read;
        // channel_from is left in place.
        if (!CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            HashMap<String, String> extendInfo = ChannelApi.Factory.get().getExtendInfo();
            if (tinyVideoResInfo == null && extendInfo.containsKey("TinyVideoData")) {
                tinyVideoResInfo = extendInfo.get("TinyVideoData");
                extendInfo.remove("TinyVideoData");
            }
            if (from == null && extendInfo.containsKey("channel_from")) {
                from = extendInfo.get("channel_from");
            }
            // The headline is set only in a song-privilege channel; otherwise null is passed.
            String headline = TailManager.getInstatnce().isSongPrivilegeChannel() ? "点歌特权用户，欢迎来到直播间" : null;
            PublicMessageHelper.enterChannelTextRequest(headline, tinyVideoResInfo, from);
        }
    }

    /**
     * Requests history by the current top and sub sid and then subscribes for the reply. If the
     * emotion core is missing, nothing is requested or subscribed.
     */
    protected void requestHistoryMsg() {
        ChannelApi channelLinkCore = ChannelApi.Factory.get();
        if (channelLinkCore == null) {
            MLog.warn(TAG, "channelLinkCore is null ");
            return;
        }

        IChatEmotionCore chatEmotionCore = CoreFactory.getCore(IChatEmotionCore.class);
        if (chatEmotionCore != null) {
            chatEmotionCore.requestHistoryMsg(channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid);
            MLog.info(TAG, "request history SSid = " + mCurrentSSid);
            subscribeHistoryEvent();
        }
    }

    private void subscribeHistoryEvent() {
        // While a subscription is still active this returns early, so a repeated request does not
        // add a second handler that would add each history entry twice.
        if (mHistoryEventDisposable != null && !mHistoryEventDisposable.isDisposed()) {
            return;
        }
        // Results are observed on the main thread, so parseManager.add runs there. An empty
        // history list is ignored. Each entry's uid, sid, nickname and text are copied into a
        // HistoryPublicChatMessage, added in list order. Errors go to the logging consumer.
        mHistoryEventDisposable = LiveRoomRxBus.getInstance().register(ReceiveChannelHistoryMsgEventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveChannelHistoryMsgEventArgs>() {
                    @Override
                    public void accept(@NonNull ReceiveChannelHistoryMsgEventArgs receiveChannelMsgEventArgs) throws Exception {
                        if (FP.empty(receiveChannelMsgEventArgs.historyTexts)) {
                            return;
                        }
                        MLog.debug(TAG, "on ReceiveChannelHistoryMsgEventArgs");
                        for (ReceiveChannelHistoryMsgEventArgs.MsgTextChat msgTextChat : receiveChannelMsgEventArgs.historyTexts) {
                            HistoryPublicChatMessage message = new HistoryPublicChatMessage();
                            message.uid = msgTextChat.uid;
                            message.sid = msgTextChat.sid;
                            message.nickname = msgTextChat.nickname;
                            message.text = msgTextChat.text;
                            parseManager.add(message);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "ReceiveChannelHistoryMsgEventArgs error"));
    }
}
