// Stand-in for the live base plug-in's chat core (IChatEmotionCore): the public chat's link to the
// channel service. Lines the live room appends (notices, own lines, cards) go to the public chat
// as the plug-in's append event; a message sent reaches the channel service, which sends it back
// to the channel as a chat line from the signed-in user (with the nick the host set). A history
// request is answered on the live room bus with the history texts the host set. The input state,
// caches, hot words and the reason the user cannot chat (null when they can) are kept as set.
package com.yy.mobile.host;

import android.view.View;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.duowan.mobile.livebasebiz.privatechat.ChatMsgInfo;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;
import com.yy.mobile.sdkwrapper.yylive.event.ReceiveChannelHistoryMsgEventArgs;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yymobile.core.basechannel.SessOnText;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.channel.PublicChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class HostChatEmotion implements IChatEmotionCore {
    /** What the live room sent to the channel service, in order. */
    public final List<String> sent = new CopyOnWriteArrayList<>();
    /** The notices the live room appended, in order. */
    public final List<String> notices = new CopyOnWriteArrayList<>();
    public final List<ReceiveChannelHistoryMsgEventArgs.MsgTextChat> history = new ArrayList<>();
    public final List<Label> hotWords = new ArrayList<>();
    public volatile String nickname = "";
    public volatile String errorForInvalidChat;
    public volatile String inputMsgCache;
    public volatile int msgSendState;
    public volatile int publicScreenType;
    private final BehaviorSubject<Boolean> publicChatCreated = BehaviorSubject.createDefault(false);
    private volatile String lastSendMsgCache;
    private volatile long lastSendTime;
    private volatile boolean chatInputState;
    private volatile View publicScreenView;

    @Override
    public String getErrorResultForInvalidChat() {
        return errorForInvalidChat;
    }

    @Override
    public ChatMsgInfo createMessageBean(String content, String isDefault) {
        ChatMsgInfo info = new ChatMsgInfo();
        info.originMsg = content;
        info.msgToSend = content;
        info.msgLength = content == null ? 0 : content.length();
        info.shouldSend = true;
        return info;
    }

    @Override
    public ChatMsgInfo checkChatMsg(ChatMsgInfo msgInfo) {
        return msgInfo;
    }

    @Override
    public void sendMessage(ChatMsgInfo msgInfo) {
        lastSendMsgCache = msgInfo.msgToSend;
        sent.add(msgInfo.msgToSend);
        SessOnText text = new SessOnText();
        text.uid = LoginUtil.getUid();
        text.subSid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
        text.nickname = nickname;
        text.text = msgInfo.msgToSend;
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMessage_EventArgs(text));
    }

    @Override
    public void sendOwnMessage(String msg, Object sendStatus, Object extProps) {
        PublicChatMessage message = new PublicChatMessage();
        message.uid = LoginUtil.getUid();
        message.nickname = nickname;
        message.text = msg;
        appendChannelMsg(message);
    }

    @Override
    public void setSendCurrentTime(long time) {
        lastSendTime = time;
    }

    @Override
    public long getLastSendTime() {
        return lastSendTime;
    }

    @Override
    public String getLastSendMsgCache() {
        return lastSendMsgCache;
    }

    @Override
    public void setInputMsgCache(String msg) {
        inputMsgCache = msg;
    }

    @Override
    public void setMsgSendState(int state) {
        msgSendState = state;
    }

    @Override
    public void setChatInputState(boolean show) {
        chatInputState = show;
    }

    @Override
    public boolean getChatInputState() {
        return chatInputState;
    }

    @Override
    public View getPublicScreenView() {
        return publicScreenView;
    }

    @Override
    public void setPublicScreenView(View view) {
        publicScreenView = view;
    }

    @Override
    public void setPublicScreenType(int type) {
        publicScreenType = type;
    }

    @Override
    public Subject<Boolean> observeIsPublicChatCreated() {
        return publicChatCreated;
    }

    /** Whether a public chat is open now. */
    public boolean isPublicChatCreated() {
        return Boolean.TRUE.equals(publicChatCreated.getValue());
    }

    @Override
    public void requestHistoryMsg(long topSid, long subSid) {
        if (!history.isEmpty()) {
            LiveRoomRxBus.getInstance().post(new ReceiveChannelHistoryMsgEventArgs(new ArrayList<>(history)));
        }
    }

    @Override
    public void sendNoticeToFair(String notice) {
        notices.add(notice);
        NoticeMessage message = new NoticeMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.text = notice;
        appendChannelMsg(message);
    }

    @Override
    public void appendChannelMsg(ChannelMessage message) {
        RxBus.getDefault().post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(message));
    }

    @Override
    public List<Label> fetchHotWord() {
        return new ArrayList<>(hotWords);
    }
}
