/*
 * Decides whether an incoming public chat message should be hidden: a true result means drop it.
 * filter exempts the logged-in user's own messages and turns any exception into "keep the
 * message". filterMessage records a sampling count, then runs two config-gated ticket checks on
 * non-admin senders in guest-limited channels, but only once the admin list has loaded. The first
 * check drops ticket messages outright; the second drops them only when the rest of the text is
 * too long. Last, when the channel has a text limit, it hands non-admin messages to the supplied
 * ChannelMsgRecvFilter.
 */
package com.yy.mobile.livebizwrapper.chatscreen.filter;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelRoleApi;
import com.duowan.mobile.basemedia.api.channel.basechannel.PublicChatFilterStatisticSampling;
import com.duowan.mobile.basemedia.api.channel.config.ChannelChatConfig;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.ChannelMsgRecvFilter;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.FlowerChinneMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.GiftChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NobleChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NobleLevelUpgradeChannelMessage;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelAdminListInfo;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;

/**
 * 吐槽过滤
 */
public class ChannelChatFilter {
    
    /**
     * Returns true when the message should be filtered out. Any Throwable from the checks is
     * logged and treated as "not filtered", so a failure lets the message through. This includes a
     * null message or missing channel data.
     */
    public static boolean filter(ChannelMessage message, ChannelMsgRecvFilter channelMsgRecvFilter) {
        try {
            // 已登录时，本人发的消息不过滤
            if (LoginUtil.isLogined() && (!LoginUtil.isLogined() ||LoginUtil.getUid() == message.uid)) {
                return false;
            }
            return filterMessage(message,channelMsgRecvFilter);
        } catch (Throwable e) {
            MLog.error("ChannelCore", e);
        }
        return false;
    }

    /**
     * Fetched anew on every call. filterMessage calls these helpers many times within one check
     * instead of keeping a local copy, so each call reads the current state.
     */
    private static ChannelAdminListInfo getCurrentChannelAdminListInfo() {
        return ChannelRoleApi.Factory.get().getCurrentChannelAdminListInfo();
    }

    private static ChannelInfo getCurrentChannelInfo() {
        return ChannelApi.Factory.get().getCurrentChannelInfo();
    }


    /**
     * Unlike filter, this does not exempt the user's own messages and catches no exceptions, so a
     * thrown error reaches the caller.
     */
    public static boolean filterMessage(ChannelMessage message, ChannelMsgRecvFilter channelMsgRecvFilter) {
        //抽样统计
        PublicChatFilterStatisticSampling.getInstance().addPublicchat(message.uid);
        // Both ticket checks test membership in the admin list, so they run only when that request
        // succeeded. The text-limit check further down runs either way.
        if (getCurrentChannelAdminListInfo().isReqSuccess) {
            if (ChannelChatConfig.getInstance().channelChatTicketKey) {
                // Gift, noble and flower messages are exempt. The channel must be known: non-null
                // and with a type other than NULL_TYPE.
                if (!(message instanceof GiftChannelMessage)
                        && !(message instanceof NobleChannelMessage)
                        && !(message instanceof FlowerChinneMessage)
                        && getCurrentChannelInfo() != null && getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE) {
                    // Needs three things: guests are limited, guest or member URL sending is
                    // forbidden, and the sender is missing from a non-empty admin list. An empty
                    // admin list turns this check off.
                    if (getCurrentChannelInfo().isGuestLimited && (getCurrentChannelInfo().forbidGuestSendUrl || getCurrentChannelInfo().forbidMemberSendUrl)
                            && getCurrentChannelAdminListInfo().channelAdminList.size() > 0 && !getCurrentChannelAdminListInfo().channelAdminList.contains(message.uid)) {
                        // A match on either the channel-ticket or the group-ticket pattern drops
                        // the message at once and adds to the air-ticket sampling count.
                        if (ChannelTicketFilter.isChannelTicketMessage(message.text) || YGroupTicketFilter.isYGroupTicketMessage(message.text)) {// 判断是不是机票
                            PublicChatFilterStatisticSampling.getInstance().addAirTicket(message.uid);
                            //统计如果屏蔽了机票灌喷
                            MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] TicketFilter:  message.nickname = " + message.nickname + " message.text = " + message.text + " message.uid = " + message.uid + " message.nobleLevel=" + message.nobleLevel);
                            return true;
                        }
                    }
                }
            }
            // Here noble-upgrade and notice messages are exempt as well, and no URL-forbid flag is
            // needed. A ticket message is dropped only if its text is too long.
            if (ChannelChatConfig.getInstance().channelChatTextKey) {
                if (!(message instanceof GiftChannelMessage)
                        && !(message instanceof NobleChannelMessage)
                        && !(message instanceof FlowerChinneMessage)
                        && !(message instanceof NobleLevelUpgradeChannelMessage)
                        && !(message instanceof NoticeMessage)
                        && getCurrentChannelInfo() != null && getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE) {
                    if (getCurrentChannelInfo().isGuestLimited
                            && getCurrentChannelAdminListInfo().channelAdminList.size() > 0 && !getCurrentChannelAdminListInfo().channelAdminList.contains(message.uid)) {
                        boolean isChannelTicketMessage = ChannelTicketFilter.isChannelTicketMessage(message.text);
                        if (isChannelTicketMessage || YGroupTicketFilter.isYGroupTicketMessage(message.text)) {// 判断是不是机票
                            // When the text matches both patterns, the channel-ticket branch wins
                            // and the group-ticket length is never measured.
                            if (ChannelTicketFilter.isChannelTicketMessage(message.text)) {
                                // Each ticket is replaced by the one-character string "1" before
                                // measuring, and the comparison is strict. For example, with
                                // guestMaxLength 10, a measured length of 10 is kept and 11 is
                                // dropped.
                                String otherMsg = ChannelTicketFilter.replaceChannelTicketWithGivenStr(message.text, "1");
                                int length = EmoticonFilter.parseSpannableLength(otherMsg);
                                if (length > getCurrentChannelInfo().guestMaxLength) {
                                    //抽样统计
                                    PublicChatFilterStatisticSampling.getInstance().addTextLength(message.uid);
                                    MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] ChannelTicketFilter length:  message.nickname = " + message.nickname + " message.text = " + message.text + " message.uid = " + message.uid + " message.nobleLevel=" + message.nobleLevel + " length = " + length + " currentChannelInfo.guestMaxLength = " + getCurrentChannelInfo().guestMaxLength);
                                    return true;
                                }
                            } else if (YGroupTicketFilter.isYGroupTicketMessage(message.text)) {
                                // Same measurement as the channel-ticket branch, with group
                                // tickets replaced by "1".
                                String otherMsg = YGroupTicketFilter.replaceGroupTicketWithGivenStr(message.text, "1");
                                int length = EmoticonFilter.parseSpannableLength(otherMsg);
                                if (length > getCurrentChannelInfo().guestMaxLength) {
                                    //抽样统计
                                    PublicChatFilterStatisticSampling.getInstance().addTextLength(message.uid);
                                    MLog.info("ChannelCore", "[appendChannelMessage] : [MsgValidator] YGroupTicketFilter length:  message.nickname = " + message.nickname + " message.text = " + message.text + " message.uid = " + message.uid + " message.nobleLevel=" + message.nobleLevel + " length = " + length + " currentChannelInfo.guestMaxLength = " + getCurrentChannelInfo().guestMaxLength);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs whether or not the admin list loaded. In a text-limited channel, a non-admin
        // message is passed to channelMsgRecvFilter with txtLimitTime, and that result is returned
        // as it is.
        if (getCurrentChannelInfo() != null && getCurrentChannelInfo().isTxtLimit) {
            if (!getCurrentChannelAdminListInfo().channelAdminList.contains(message.uid)) {// 判断是不是管理员
                return channelMsgRecvFilter.filter(message, getCurrentChannelInfo().txtLimitTime);
            }
        }

        // No rule matched, so the message is kept.
        return false;
    }
}
