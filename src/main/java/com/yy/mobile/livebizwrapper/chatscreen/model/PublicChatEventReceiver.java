/*
 * Turns four kinds of bus event into ChannelMessage objects and hands each one to a
 * PublicChatParseManager through appendMsg. Those events are public chat text, new game reminders,
 * appended channel messages and the memeda, chok and micUp broadcasts. onCreate binds the events
 * through a lazily created event binder and stores the manager; onDestroy unbinds them. The
 * broadcast types are shown as styled text: a clickable span on the nickname, one colour over the
 * whole text, and, for chok and memeda, an image drawn over a bracketed placeholder. The login
 * uid, the top mic, the current scene and the subscribed channels decide whose point of view the
 * text takes.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.duowan.mobile.livebasebiz.utils.StringUtil;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.event.INewGameReminder_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NewGameReminderMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NickClickableSpan;
import com.yy.mobile.livebizwrapper.chatscreen.parser.PublicChatParseManager;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.basechannel.SessOnText;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.mobilelive.IMobileLiveCore;

/**
 * <p> 包装类，负责接收频道消息并交给解析管理器。 </p>
 */
public final class PublicChatEventReceiver extends EmptyEventCompat {
    /**
     * Log tag used by every debug line in this class.
     */
    private final static String TAG = "PublicChatEventReceiver";

    /**
     * Set in onCreate; while it is null, appendMsg drops messages.
     */
    private PublicChatParseManager parseManager;
    /**
     * 2 dp converted to pixels once, when the object is built. It is passed as the last two
     * arguments of every CustomImageSpan.
     */
    private final int dp2 = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 2.0F);

    public void onCreate(PublicChatParseManager parseManager) {
        MLog.debug(TAG, "PublicChatEventReceiver onCreate");
        // Binding happens before the manager is assigned, so an event delivered in between is
        // dropped by the null check in appendMsg.
        onEventBind();
        this.parseManager = parseManager;
    }

    public void onDestroy() {
        MLog.debug(TAG, "PublicChatEventReceiver onDestroy");
        // Only the event binding is undone here; the stored manager reference is left as it is.
        onEventUnBind();
    }

    private void appendMsg(ChannelMessage message) {
        // Every handler sends its message through this one method, so a missing manager silently
        // discards the message.
        if (parseManager != null) {
            parseManager.add(message);
        }
    }

    /** 公聊消息 */
    @BusEvent
    public void updateCurrentChannelMessage(IChannelLinkClient_updateCurrentChannelMessage_EventArgs busEventArgs) {
        final SessOnText sessOnText = busEventArgs.getEtSessOnText();
        MLog.debug(TAG, "updateCurrentChannelMessage:" + sessOnText.text);
        // The session text is copied field by field; subSid becomes the message sid.
        final com.yymobile.core.channel.PublicChatMessage message = new com.yymobile.core.channel.PublicChatMessage();
        message.uid = sessOnText.uid;
        message.sid = sessOnText.subSid;
        message.nickname = sessOnText.nickname;
        message.text = sessOnText.text;
        // A copy from getInstanceCopy is queued, not the message object itself.
        appendMsg(message.getInstanceCopy());
    }

    /** 新结榜器消息 */
    @BusEvent
    public void onReceiveNewGameReminderMsg(INewGameReminder_EventArgs eventArgs) {
        MLog.debug(TAG, "onReceiveNewGameReminderMsg:" + eventArgs);
        // 只有主播可以看到结榜器
        if (!isMyselfAnchor()) { return; }
        NewGameReminderMessage newGameReminderMessage = new NewGameReminderMessage();
        // The sid comes from the current channel's subSid, not from the event.
        newGameReminderMessage.sid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
        newGameReminderMessage.mNewGameReminderInfo = eventArgs.mNewGameReminderInfo;
        newGameReminderMessage.mClickableSpan = eventArgs.mClickableSpan;
        // build runs after the info and the clickable span are set, so it can use both.
        newGameReminderMessage.build();
        appendMsg(newGameReminderMessage);
    }

    /**
     * 当前是否是主播本人
     */
    private static boolean isMyselfAnchor() {
        // The user counts as anchor when the current top mic id equals the logged-in uid.
        return (ChannelApi.Factory.get().getCurrentTopMicId() == LoginUtil.getUid());
    }

    @BusEvent
    public void onAppendChannelMsg(IChannelLinkClient_onAppendChannelMsg_EventArgs busEventArgs) {
        ChannelMessage message = busEventArgs.getMessage();
        MLog.debug(TAG, " onAppendChannelMsg = " + message + "   " + hashCode());
        // As with the other handlers, a copy of the bus message is queued.
        appendMsg(message.getInstanceCopy());
    }



    /**
     * 收到memeda，chok,micup
     * 直播间身边短消息
     */
    @BusEvent
    public void onReceiveChannelMsg(PersonalInfoCardPro.ChannelPubMsgBroadcast channelPubMsg) {
        // A null broadcast is ignored.
        if (null == channelPubMsg) { return; }
        MLog.debug(TAG, "onReceiveChannelMsg:" + channelPubMsg.nick);
        NoticeMessage noticeMessage = new NoticeMessage();
        final String type = channelPubMsg.type;
        // The type check is case-sensitive, so "micup" matches no branch; the notice is still
        // queued without a spannable set here.
        if(TextUtils.equals(type, "memeda")){
            noticeMessage.spannable = getMemedaMsg(channelPubMsg);
        }else if(TextUtils.equals(type, "chok")){
            noticeMessage.spannable = getChokMsg(channelPubMsg);
        }else if(TextUtils.equals(type, "micUp")){
            noticeMessage.spannable = getMicUpMsg(channelPubMsg);
        }
        noticeMessage.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        noticeMessage.uid = channelPubMsg.uid;
        noticeMessage.sid = channelPubMsg.sid;
        noticeMessage.nickname = channelPubMsg.nick;
        noticeMessage.text = channelPubMsg.type;
        // This notice always gets priority 3, whatever its type.
        noticeMessage.priority = 3;
        appendMsg(noticeMessage.getInstanceCopy());
    }

    /**
     * 获取麦序的播报
     */
    private SpannableStringBuilder getMicUpMsg(@NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast channelPubMsg){
        // The template places the name at the start, followed by 7 more characters, so the name
        // never ends the text.
        String custom_name = StringUtil.cutOffString(channelPubMsg.nick, 10);
        final String msgDesc = custom_name + " 被抱上了麦序";
        int nickStart;
        //set color
        final SpannableStringBuilder spannable = new SpannableStringBuilder(msgDesc);
        nickStart = msgDesc.lastIndexOf(custom_name);
        // The nick span needs a found name that does not reach the end of the text. For "Tom" in
        // "Tom 被抱上了麦序", the start is 0 and 3 < 10, so the span is applied. An empty name gives
        // lastIndexOf equal to the length, so no span is applied.
        if (nickStart >= 0 && nickStart + custom_name.length() < spannable.length()) {
            spannable.setSpan(new NickClickableSpan(true, channelPubMsg.uid, null,
                    isOtherChannelMessage(channelPubMsg.sid)), nickStart, nickStart + custom_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        final int color = Color.parseColor(ChannelMessage.noticeColor);
        // The notice colour covers the whole text, name included.
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 获取Chok播报
     */
    private SpannableStringBuilder getChokMsg(@NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast channelPubMsg){
        // The name is shortened by StringUtil.cutOffString with a limit of 10 before it goes into
        // the text.
        String custom_name = StringUtil.cutOffString(channelPubMsg.nick, 10);
        final String s_chok_emotion = "[chok]";
        String msgDesc;

        // The text is written as "you" when the logged-in user is the mobile-live anchor or owns
        // the current voice room, and as "the anchor" otherwise.
        if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive() || isVoiceRoomAnchor()) {
            msgDesc = "你戳了" + s_chok_emotion + custom_name + "一下";
        } else {
            msgDesc = "主播戳了" + s_chok_emotion + custom_name + "一下";
        }
        int nickStart;
        //set color
        final SpannableStringBuilder spannable = new SpannableStringBuilder(msgDesc);
        nickStart = msgDesc.lastIndexOf(custom_name);
        if (nickStart >= 0 && nickStart + custom_name.length() < spannable.length()) {
            spannable.setSpan(new NickClickableSpan(true, channelPubMsg.uid, null,
                    isOtherChannelMessage(channelPubMsg.sid)), nickStart, nickStart + custom_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Chok text is coloured with nickColor, unlike the micUp notice, which uses noticeColor.
        final int color = Color.parseColor(ChannelMessage.nickColor);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable iconChok = ParserUtil.createBusinessIconDrawable(R.drawable.icon_liveroom_finger, 16, 16);
        // If the icon cannot be created, the literal "[chok]" stays in the text.
        if (null == iconChok) {
            return spannable;
        }
        // For "你戳了[chok]Tom一下" the placeholder starts at 3, so the image span covers 3 to 9 and
        // replaces those six characters on screen.
        int indexOfChokDesc = msgDesc.indexOf(s_chok_emotion);
        spannable.setSpan(new CustomImageSpan(iconChok, 2, dp2, dp2), indexOfChokDesc, indexOfChokDesc + s_chok_emotion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 获取么么哒的播报
     */
    private SpannableStringBuilder getMemedaMsg(@NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast channelPubMsg){
        String custom_name = StringUtil.cutOffString(channelPubMsg.nick, 10);
        final String s_chok_emotion = "[memeda]";
        String msgDesc;
        // Same point-of-view rule as the chok text: "you" for the anchor or voice-room owner, "the
        // anchor" for everyone else.
        if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive() || isVoiceRoomAnchor()) {
            msgDesc = "你给 " + custom_name + " 一个么么哒" + s_chok_emotion;
        } else {
            msgDesc = "主播给 " + custom_name + " 一个么么哒" + s_chok_emotion;
        }
        final int color = Color.parseColor(ChannelMessage.nickColor);
        int nickStart;
        //set color
        final SpannableStringBuilder spannable = new SpannableStringBuilder(msgDesc);
        nickStart = msgDesc.lastIndexOf(custom_name);
        // The name is followed by " 一个么么哒[memeda]", so a found name never ends the text and the
        // span is applied.
        if (nickStart >= 0 && nickStart + custom_name.length() < spannable.length()) {
            spannable.setSpan(new NickClickableSpan(true, channelPubMsg.uid, null,
                    isOtherChannelMessage(channelPubMsg.sid)), nickStart, nickStart + custom_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable iconChok = ParserUtil.createBusinessIconDrawable(R.drawable.icon_liveroom_lips, 16, 16);
        if (null == iconChok) {
            return spannable;
        }
        // indexOf finds the first "[memeda]"; with the template above, that is the trailing
        // placeholder unless the name itself contains it.
        int indexOfChokDesc = msgDesc.indexOf(s_chok_emotion);
        spannable.setSpan(new CustomImageSpan(iconChok, 2, dp2, dp2), indexOfChokDesc, indexOfChokDesc + s_chok_emotion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 是否是多频道
     * @return true为多频道
     */
    private boolean isOtherChannelMessage(long channelSid) {
        // True when the sid is among the subscribed multi-channel sub-channels. The result is
        // passed as the last argument of NickClickableSpan.
        return ChannelApi.Factory.get().getSubscribedMutiChannelSSidList().contains(channelSid);
    }

    private boolean isVoiceRoomAnchor() {
        // Both conditions must hold: the scene is a voice room and the logged-in uid equals the
        // room owner's uid held in LiveRoomDataCenter.
        return ViewingRoomApi.Factory.get().getCurrentScene() == BaseViewScene.VOICEROOM
                && LoginUtil.getUid() == LiveRoomDataCenter.INSTANCE.getState().getCurrentVoiceRoomOwnerUid();
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so binding again after an unbind goes through the
        // same instance.
        if (mEventBinder == null) {
            mEventBinder = new PublicChatEventReceiver$$EventBinder();
        }
        // A second call on a binder that is already bound changes nothing, because of the flag
        // check in bindEvent.
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // If events were never bound there is no binder, and unbinding does nothing.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    /**
     * Created on the first onEventBind and kept for the life of this receiver.
     */
    private EventBinder mEventBinder;

}
