/*
 * Checks a live-chat message and sends it through the chat emotion core. onPreSendMessage is the
 * entry point. When the core reports a reason chat is not allowed, it shows the text locally with
 * that reason as a toast. Otherwise it rejects sends that come too soon after the last one, and
 * then calls sendMessage. sendMessage drops empty text and stops when offline. It also stops
 * channel-police users and restricted url or ticket posts, and both of those still show the text
 * locally. It then builds, checks and sends a message bean, clears the input when the send came
 * from the button, and posts a share-trigger event.
 */
package com.yy.mobile.livebizwrapper.chatinput;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.livebasebiz.privatechat.ChatMsgInfo;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.duowan.mobile.livebasebiz.utils.MsgValidator;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.events.SendMessageTriggerShareEvent;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.YCommonTicketFilter;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;

import javax.annotation.Nullable;

/**
 * 发送消息逻辑处理类
 */
public class SendChatPresenter {
    private static final String TAG = "SendChatPresenter";

    /**
     * Filled on first use by getChatEmotionCore; sendMessage also reads it directly, but only
     * after getChatEmotionCore has filled it.
     */
    private IChatEmotionCore chatEmotionCore;
    private Context mContext;

    public SendChatPresenter(Context context) {
        mContext = context;
    }

    private IChatEmotionCore getChatEmotionCore() {
        // Lazy lookup, so the core is fetched from CoreFactory once and then reused.
        if (chatEmotionCore == null) {
            chatEmotionCore = CoreFactory.getCore(IChatEmotionCore.class);
        }
        return chatEmotionCore;
    }

    /**
     * 发送消息
     */
    public void sendMessage(String content, @Nullable TextView editInputContent, final boolean isSendFromBtn[], String isDefault) {
        // The checks run in a fixed order: empty text, then network, then the channel-police
        // block, then the url/ticket rule. isSendFromBtn is a one-element array used as a flag
        // shared with the caller; it is reset to false here after the input is cleared, and the
        // caller can see that change.
        if (TextUtils.isEmpty(content)) {
            MLog.info(TAG, "sendMessage fail: content is empty");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            SingleToastUtil.showToast(R.string.str_net_error_common);
            MLog.info(TAG, "sendMessage fail: network is unavailable");
            return;
        }

        if (isContainSensitiveWords(content)) {
            MLog.info(TAG, "sendMessage fail: contain Sensitive Words");
            return;
        }

        if (isForbidUrlAndTicket(content)) {
            MLog.info(TAG, "sendMessage fail: Forbid Url And Ticket");
            return;
        }

        // The send time is stamped before checkChatMsg, even when the message ends up not being
        // sent here; checkChatMsg may return a different bean, so the result is reassigned.
        ChatMsgInfo msgInfo = getChatEmotionCore().createMessageBean(content, isDefault);
        getChatEmotionCore().setSendCurrentTime(System.currentTimeMillis());
        msgInfo = getChatEmotionCore().checkChatMsg(msgInfo);
        // Sends here only when there is text to send, the length is positive and the bean is
        // marked shouldSend; otherwise the log says another holder sends it.
        if (!TextUtils.isEmpty(msgInfo.msgToSend) && msgInfo.msgLength > 0 && msgInfo.shouldSend) {
            chatEmotionCore.sendMessage(msgInfo);
            MLog.info(TAG, "component send to sdk by self");
            // Clearing the cache and the text box happens only for button sends, and resetting the
            // flag stops a later call from clearing again.
            if (isSendFromBtn[0]) {
                //从按钮发出的数据，需要清理掉外面的数据
                getChatEmotionCore().setInputMsgCache("");

                if (editInputContent != null) {
                    editInputContent.setText(null);
                }
                isSendFromBtn[0] = false;
            }

            // Content is never empty at this point, so the state depends only on originMsg: for
            // example, originMsg "1" gives -1, while "hello" gives 3.
            if (!(StringUtils.equal(msgInfo.originMsg, "1") || StringUtils.equal(msgInfo.originMsg, "2")) || StringUtils.isEmpty(content)) {
                getChatEmotionCore().setMsgSendState(3);
            } else {
                getChatEmotionCore().setMsgSendState(-1);
            }

            //Post send message action
            RxBus.getDefault().post(new SendMessageTriggerShareEvent(content, ""));
        } else {
            // Button sends clear the input here too, unless the bean asks to keep the text.
            MLog.info(TAG, "msg send by other holder");
            //需要保留输入框文字的场景不能清除
            if (!msgInfo.shouldKeepMsg && isSendFromBtn[0]) {
                //从按钮发出的数据，需要清理掉外面的数据
                getChatEmotionCore().setInputMsgCache("");

                if (editInputContent != null) {
                    editInputContent.setText(null);
                }
                isSendFromBtn[0] = false;
            }
        }
    }

    //频道禁止发送链接时，低权限用户不能发送url和飞机票
    private boolean isForbidUrlAndTicket(String content) {
        if (!TextUtils.isEmpty(content)) {
            // The rule applies only when the text matches a url or one of the three ticket
            // formats.
            if (MsgValidator.matchUrl(content) || ChannelTicketFilter.isChannelTicketMessage(content) || YGroupTicketFilter.isYGroupTicketMessage(content)
                    || YCommonTicketFilter.isCommonTicketMessage(content)) {
                // If both guest and member url bans are on, guests and users below manager are
                // blocked; the text is still shown locally.
                if (ChannelApi.Factory.get().getCurrentChannelInfo().forbidGuestSendUrl && ChannelApi.Factory.get().getCurrentChannelInfo().forbidMemberSendUrl
                        && (isChannelGuest() || isChannelManagerBelow())) {
                    MLog.info(TAG, "sendMessage  guest and member -> forbidGuestSendUrl");
                    postMessageToShow(content);
                    SingleToastUtil.showToast("禁止黄马及以下成员发送包含YY链接的文字信息");
                    return true;
                }
                // If only the guest ban is on, only guests are blocked; for example, a member
                // passes here and the method returns false.
                if (ChannelApi.Factory.get().getCurrentChannelInfo().forbidGuestSendUrl && !ChannelApi.Factory.get().getCurrentChannelInfo().forbidMemberSendUrl && isChannelGuest()) {
                    MLog.info(TAG, "sendMessage  guest -> forbidGuestSendUrl");
                    postMessageToShow(content);
                    SingleToastUtil.showToast("本频道禁止游客发送url和飞机票");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前用户为频道警察时禁止发送，只在本地展示
     */
    private boolean isContainSensitiveWords(String content) {
        // The content is never inspected: the only test is whether the user is channel police, in
        // which case the text is shown locally and the send is stopped.
        if (ChannelLoginPowerApi.Factory.get().isChannelPOLICE()) {
            postMessageToShow(content);
            SingleToastUtil.showToast(R.string.str_forbid_send_with_userInfo_channelPolice);
            return true;
        }
        return false;
    }

    private boolean isChannelMember() {
        // Asks the power info whether the user is a member of the current top and sub channel.
        return ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo().isChannelMember(ChannelApi.Factory.get().getCurrentChannelInfo().topSid,
                ChannelApi.Factory.get().getCurrentChannelInfo().subSid);
    }

    private boolean isChannelManagerBelow() {
        ChannelLoginPowerApi channelAuthCore = ChannelLoginPowerApi.Factory.get();
        // A missing power API or missing power info counts as not below manager, so the url rule
        // then depends on the guest check alone.
        if (channelAuthCore == null || channelAuthCore.getCurrentChannelLoginUserPowerInfo() == null) {
            return false;
        }

        return channelAuthCore.getCurrentChannelLoginUserPowerInfo().isChannelMABelow(
                ChannelApi.Factory.get().getCurrentChannelInfo().topSid, ChannelApi.Factory.get().getCurrentChannelInfo().subSid);
    }

    private boolean isChannelGuest() {
        return ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo().isChannelGuest(ChannelApi.Factory.get().getCurrentChannelInfo().topSid,
                ChannelApi.Factory.get().getCurrentChannelInfo().subSid);
    }

    private boolean isMobileChannelManager() {
        // Checks manager rights in the current channel, using its top and sub channel ids.
        ChannelApi linkChannelCore = ChannelApi.Factory.get();
        long mobileChannelTopSid = linkChannelCore.getCurrentChannelInfo().topSid;
        long mobileChannelSubSid = linkChannelCore.getCurrentChannelInfo().subSid;
        return ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo().isChannelMA(mobileChannelTopSid, mobileChannelSubSid);
    }

    private void postMessageToShow(String content) {
        // Shows the text in the user's own chat view through sendOwnMessage with no status or
        // extra properties; this does nothing when the core is unavailable.
        if (getChatEmotionCore() != null) {
            getChatEmotionCore().sendOwnMessage(content, null, null);
        }
    }

    private void postMessageToShow(String msg, Object mHistorySendMsgStatu, Object extProps) {
        if (getChatEmotionCore() != null) {
            getChatEmotionCore().sendOwnMessage(msg, mHistorySendMsgStatu, extProps);
        }
    }

    /**
     * 当前无法发言时，只在本地展示消息并提示错误
     */
    public boolean onPreSendMessage(String content, @Nullable TextView editInputContent, final boolean isSendFromBtn[], String isDefault) {
        // A null result means chatting is allowed; any other value is both logged and shown to the
        // user as the reason.
        String errorResultForInvalidChat = getChatEmotionCore().getErrorResultForInvalidChat();
        if (errorResultForInvalidChat == null) {
            // Integer division into whole seconds: 1999 ms gives 1 and is rejected, while 2000 ms
            // gives 2 and passes. The return value is false only for this case, and true even when
            // the message is blocked later.
            long sendInterval = (System.currentTimeMillis() - getChatEmotionCore().getLastSendTime()) / 1000;
            if (sendInterval < 2) {
                MLog.info(TAG, "[sendMessage] send chat msg too fast");
                SingleToastUtil.showToast(R.string.str_chat_text_counter_limited_tip);
                return false;
            }
            sendMessage(content, editInputContent, isSendFromBtn, isDefault);
        } else {
            MLog.info(TAG, "[sendMessage] errorMsg: %s", errorResultForInvalidChat);
            postMessageToShow(content);
            SingleToastUtil.showToast(errorResultForInvalidChat);
        }
        return true;
    }
}
