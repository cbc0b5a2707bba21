/*
 * A turntable message that builds a nickname string framed by medal and tail tags and routes
 * itself before parsing. Group-ticket texts return true; channel-ticket texts go to the marquee at
 * PLANE_TURN_TABLE priority, and all others go at TURN_TABLE priority. The copy constructor shares
 * map with the source message by reference.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.text.TextUtils;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.livebasebiz.event.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.duowan.mobile.livebasebiz.event.MarqueePriority;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.IPublicChatConfig;

import java.util.Map;

/**
 * @Description:    转盘发送的飞机提示，解析为普通通知消息，由跑马灯显示
 */
@DontProguardClass
public class TurnTableTurMessage extends ChannelMessage {
    public static final String UserMedalWallKey = "UserMedalWallKey";
    public Map<String, String> map;

    public TurnTableTurMessage() {
        super();
    }

    public TurnTableTurMessage(TurnTableTurMessage oldMsg) {
        super(oldMsg);
        map = oldMsg.map;
    }

    /**
     * Resets the inherited medals and tail builders on each call, then returns medals + nickname +
     * tail; e.g. nobleLevel 3 with nothing else set gives "[lft][noblelv]" followed by the
     * nickname. tailMap must be non-null.
     */
    @Override
    public String getFormatNick() {
        medals = new StringBuilder();

        tail = new StringBuilder();

        medals.append("[lft]"); // 我要这个勋章占个坑位！！！

        if (nobleLevel > 0) {
            medals.append("[noblelv]");
        }
        if (!StringUtils.isEmpty(trueloveMedal)) {
            medals.append("[truelove]");
        }

        boolean songChooseTail = false;
        if (tailMap.containsKey("songchooseTail") && StringUtils.safeParseBoolean(tailMap.get("songchooseTail"))) {
            songChooseTail = StringUtils.safeParseBoolean(tailMap.get("songchooseTail"));
        }

        int mMedalWallMedalId = 0;
        if (tailMap.containsKey(TurnTableTurMessage.UserMedalWallKey)
                && !TextUtils.isEmpty(tailMap.get(TurnTableTurMessage.UserMedalWallKey))) {
            mMedalWallMedalId = StringUtils.safeParseInt(tailMap.get(TurnTableTurMessage.UserMedalWallKey));
        }

        // A single [knight] tag is added if any of four sources is set: songchooseTail true,
        // knightLevel above 0, an activity medal with a url, or a medal-wall id above 0.
        if (songChooseTail || (knightLevel > 0) || (actMedalInfo != null && !StringUtils.isNullOrEmpty(actMedalInfo.url)) || mMedalWallMedalId > 0) {
            tail.append("[knight]");
        }

        return medals + nickname + tail;
    }

    @Override
    public boolean onInterceptBeforeParse(IPublicChatConfig config) {
        // Group-ticket texts return true and post nothing; the channel-ticket check runs only when
        // that test fails.
        if (YGroupTicketFilter.isYGroupTicketMessage(text)) {
            return true;
        } else if (ChannelTicketFilter.isChannelTicketMessage(text)) {
            LiveRoomRxBus.getInstance().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(this, MarqueePriority.PLANE_TURN_TABLE));
        } else {
            LiveRoomRxBus.getInstance().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(this, MarqueePriority.TURN_TABLE));
        }
        return false;
    }
}
