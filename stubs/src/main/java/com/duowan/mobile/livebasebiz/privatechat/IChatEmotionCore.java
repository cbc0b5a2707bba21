// Stand-in for the live base plug-in's chat core: builds, checks and sends chat messages, keeps the
// chat input state and caches, and appends notices and messages to the public chat. The host
// registers its implementation in CoreFactory.
package com.duowan.mobile.livebasebiz.privatechat;

import android.view.View;

import com.yy.mobile.ui.widget.labelView.Label;
import com.yymobile.core.IBaseCore;
import com.yymobile.core.channel.ChannelMessage;

import java.util.List;

import io.reactivex.subjects.Subject;

public interface IChatEmotionCore extends IBaseCore {
    /** Why the user cannot chat now, or null when chatting is allowed. */
    String getErrorResultForInvalidChat();

    ChatMsgInfo createMessageBean(String content, String isDefault);

    /** Checks the message before it is sent; the returned bean replaces the one given. */
    ChatMsgInfo checkChatMsg(ChatMsgInfo msgInfo);

    void sendMessage(ChatMsgInfo msgInfo);

    /** Shows a message of one's own in the public chat only, without sending it. */
    void sendOwnMessage(String msg, Object sendStatus, Object extProps);

    void setSendCurrentTime(long time);

    long getLastSendTime();

    String getLastSendMsgCache();

    void setInputMsgCache(String msg);

    void setMsgSendState(int state);

    void setChatInputState(boolean show);

    boolean getChatInputState();

    View getPublicScreenView();

    void setPublicScreenView(View view);

    void setPublicScreenType(int type);

    /** Emits true when a public chat is created and false when it is destroyed. */
    Subject<Boolean> observeIsPublicChatCreated();

    void requestHistoryMsg(long topSid, long subSid);

    /** Appends a notice line to the public chat. */
    void sendNoticeToFair(String notice);

    void appendChannelMsg(ChannelMessage message);

    List<Label> fetchHotWord();
}
