/*
 * Connects channel events and parsed chat messages to a public-screen observer. onCreate binds bus
 * events, initialises the parser and registers this model as a parse listener with that parser. It
 * then pushes true to the emotion core's public-chat-created subject, and onDestroy undoes these
 * steps. The parse manager calls back before parsing to decorate nicknames, before showing to
 * check sensitive words and possibly inject a notice, and with results, which go to the observer.
 * Join and leave bus events are passed to the parse manager first and then to protected hooks for
 * subclasses. The notice builders produce coloured NoticeMessages whose text an
 * IChatScreenDiversity core can replace.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.event.OnJoinChannelSuccessForBaseMedia;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebasebiz.IChatScreenDiversity;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicChatDataModel;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicScreenDataObserver;
import com.yy.mobile.livebizwrapper.chatscreen.bean.EnterRuleNoticeMessage;
import com.yy.mobile.livebizwrapper.chatscreen.parser.PublicChatBaseParser;
import com.yy.mobile.livebizwrapper.chatscreen.parser.PublicChatParseManager;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PublicChatBaseModel extends EmptyEventCompat implements IPublicChatDataModel , PublicChatParseManager.ParseListener {

    private static final String TAG = "PublicChatBaseModel";

    /**
     * Null until onCreate runs. onParseResult checks it, so results that arrive earlier are
     * dropped.
     */
    protected IPublicScreenDataObserver observer;
    /**
     * Set only in onCreate. Each notice builder reads its resources, so those builders need
     * onCreate to have run first.
     */
    protected Context mContext;

    protected PublicChatParseManager parseManager;
    /**
     * Assigned in the constructor through the overridable onCreateParser. A subclass override
     * therefore runs before that subclass's own field initialisers.
     */
    private PublicChatBaseParser parser;
    private BehaviorSubject<Boolean> isPublicChatCreatedSubject = BehaviorSubject.createDefault(false);
    private EventBinder mEventBinder;

    public PublicChatBaseModel() {
        parser = onCreateParser();
        parseManager = createParseManager();
    }

    /**
     * A null argument is ignored and the current parser is kept. The parser is not initialised or
     * registered here; onCreate does that for whichever parser is set at that time.
     */
    public void setParser(PublicChatBaseParser parser) {
        if (parser != null) {
            this.parser = parser;
        }
    }

    public PublicChatBaseParser getParser() {
        return parser;
    }

    /**
     * Subclass hook for supplying a parser. It must not return null, because onCreate and
     * onDestroy dereference the parser.
     */
    @NotNull
    protected PublicChatBaseParser onCreateParser() {
        return new PublicChatBaseParser();
    }

    private PublicChatParseManager createParseManager() {
        return new PublicChatParseManager();
    }

    @Override
    public void onCreate(Context context, IPublicScreenDataObserver observer) {
        MLog.info(TAG, "Model onCreate" + this);
        onEventBind();

        mContext = context;
        parser.initModel(context);
        parseManager.addParseListener(this, parser);

        this.observer = observer;
        CoreFactory.getCore(IChatEmotionCore.class).observeIsPublicChatCreated().onNext(true);
    }

    @Override
    public void onDestroy() {
        MLog.info(TAG, "Model onDestroy" + this);
        CoreFactory.getCore(IChatEmotionCore.class).observeIsPublicChatCreated().onNext(false);
        onEventUnBind();
        parseManager.removeParseListener(this);
        parser.onDestroy();
    }

    @Override
    public boolean onInterceptBeforeParse(@NotNull ChannelMessage message) {
        onProcessBeforeParse(message);
        return false;
    }

    protected void onProcessBeforeParse(ChannelMessage message) {
        parser.decorateNickNameBeforeParse(message);
    }

    @Override
    public boolean onInterceptBeforeShow(ChannelMessage message) {
        checkSensitiveWordAndNotice(message);
        return false;
    }

    /**
     * Empty hook for subclasses. The final bus handler calls it after the parse manager has been
     * told about the join.
     */
    protected void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs event) {
    	
    }

    protected void onLeaveCurrentChannel() {
    	
    }

    /**
     * When the message matches, a freshly built notice is handed to parseManager.add.
     */
    private void checkSensitiveWordAndNotice(ChannelMessage message) {
        if (isContainSensitiveWord(message)) {
            ChannelMessage notice = createNoticeMessage();
            parseManager.add(notice);
        }
    }

    /**
     * Only public chat messages from other users are checked. For example, a message whose uid
     * equals LoginUtil.getUid() yields false whatever its text, and a non-PublicChatMessage from
     * another user also yields false.
     */
    private boolean isContainSensitiveWord(ChannelMessage message) {
        boolean isContainSensitiveWord = false;
        if (message.uid != LoginUtil.getUid()) {
            if (message instanceof PublicChatMessage) {
                isContainSensitiveWord = CoreFactory.getCore(ISensitiveWordsCore.class)
                        .containFinanceSensitiveWord(((PublicChatMessage) message).pureText);
            }
        }
        return isContainSensitiveWord;
    }

    /**
     * Unlike the other builders, this one sets no uid or sid.
     */
    private ChannelMessage createNoticeMessage() {
        NoticeMessage noticeMessage = new NoticeMessage();
        noticeMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        String noticeMsg = "YY安全提示：官方无充值返利活动，请勿轻信他人，谨防因冒充主播管理受骗。留意最新诈骗方式。";

        // If an IChatScreenDiversity core is available, its text replaces the built-in default.
        if (ICoreManagerBase.getCore(IChatScreenDiversity.class) != null) {
            noticeMsg = ICoreManagerBase.getCore(IChatScreenDiversity.class).createNoticeMessage();
        }

        noticeMessage.text = noticeMsg;
        int noticeMsgColor = mContext.getResources().getColor(R.color.biz_chat_screen_notice_message_color);
        SpannableStringBuilder spannable = new SpannableStringBuilder(noticeMessage.text);
        // The colour span covers the whole text, from 0 to its length.
        spannable.setSpan(new ForegroundColorSpan(noticeMsgColor), 0, noticeMessage.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeMessage.spannable = spannable;
        return noticeMessage;
    }

    /**
     * Marked with uid 0 and the top sid of the current channel; the text comes from the caller.
     */
    protected NoticeMessage createAgreementMessage(String noticeMsg) {
        NoticeMessage message = new EnterRuleNoticeMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.uid = 0;
        message.sid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        message.text = noticeMsg;
        int noticeMsgColor = mContext.getResources().getColor(R.color.biz_chat_screen_notice_message_color);
        SpannableStringBuilder spannable = new SpannableStringBuilder(message.text);
        // The builder is made from the same text, so the span covers all of it.
        if(message.text.length() <= spannable.length()) {
            spannable.setSpan(new ForegroundColorSpan(noticeMsgColor), 0, message.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.spannable = spannable;
        return message;
    }

    /**
     * Same layout as createAgreementMessage, but the text is the built-in default unless an
     * IChatScreenDiversity core supplies it.
     */
    protected NoticeMessage createSafeNoticeMessage() {
        NoticeMessage message = new EnterRuleNoticeMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.uid = 0;
        message.sid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        String noticeMsg = "YY安全提示：官方无充值返利活动，请勿轻信他人，谨防因冒充主播管理受骗。留意最新诈骗方式。";

        if (ICoreManagerBase.getCore(IChatScreenDiversity.class) != null) {
            noticeMsg = ICoreManagerBase.getCore(IChatScreenDiversity.class).createSafeNoticeMessage();
        }

        message.text = noticeMsg;
        int noticeMsgColor = mContext.getResources().getColor(R.color.biz_chat_screen_notice_message_color);
        SpannableStringBuilder spannable = new SpannableStringBuilder(message.text);
        if(message.text.length() <= spannable.length()) {
            spannable.setSpan(new ForegroundColorSpan(noticeMsgColor), 0, message.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.spannable = spannable;
        return message;
    }

    /**
     * Same as createSafeNoticeMessage, but it also sets an empty nickname and uses the rule text
     * and the core's createRuleNoticeMessage.
     */
    protected NoticeMessage createRuleNoticeMessage() {
        NoticeMessage message = new EnterRuleNoticeMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.uid = 0;
        message.sid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        message.nickname = "";
        String noticeMsg = "YY安全提示：对直播内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号。";

        if (ICoreManagerBase.getCore(IChatScreenDiversity.class) != null) {
            noticeMsg = ICoreManagerBase.getCore(IChatScreenDiversity.class).createRuleNoticeMessage();
        }

        message.text = noticeMsg;
        int noticeMsgColor = mContext.getResources().getColor(R.color.biz_chat_screen_notice_message_color);
        SpannableStringBuilder spannable = new SpannableStringBuilder(message.text);
        if(message.text.length() <= spannable.length()) {
            spannable.setSpan(new ForegroundColorSpan(noticeMsgColor), 0, message.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.spannable = spannable;
        return message;
    }

    /**
     * Final, so subclasses react through the protected overload taking the inner event; getEvent()
     * selects that overload by parameter type.
     */
    @BusEvent
    public final void onJoinChannelSuccess(OnJoinChannelSuccessForBaseMedia busEventArgs) {
        MLog.info(TAG, "onJoinChannelSuccess");
        parseManager.onJoinChannelSuccess();
        this.onJoinChannelSuccess(busEventArgs.getEvent());
    }

    @BusEvent
    public final void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs eventArgs) {
        MLog.info(TAG, "onLeaveCurrentChannel");
        parseManager.onLeaveCurrentChannel();
        this.onLeaveCurrentChannel();
    }

    @Override
    public void onParseResult(@NotNull List<? extends ChannelMessage> messages) {
        if(observer != null){
            observer.onNotify(messages);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new PublicChatBaseModel$$EventBinder();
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

}
