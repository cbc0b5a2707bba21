// Stand-in for the host's ChannelMessage: one line of the channel's public chat as the chat
// parsers read and fill it (sender, text, the spannable it is drawn with, medals and tail
// placeholders, medal entries by priority, and the extra "tail" map sent with it). Subclasses are
// the special kinds of line; each may format the nickname, style its row, build its own spannable
// or veto itself before parsing. getInstanceCopy copies a line through its class's copy
// constructor (X(X other)); a class without one is handed back as it is.
package com.yymobile.core.channel;

import android.content.Context;
import android.text.Spannable;
import android.widget.TextView;

import com.yymobile.core.medal.MedalBaseEntry;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChannelMessage {
    /** Colour of nicknames in the public chat. */
    public static final String nickColor = "#FF8CDCFF";
    /** Colour of gift texts and links in the public chat. */
    public static final String giftTxtColor = "#FFFFD966";
    /** Colour of notices in the public chat. */
    public static final String noticeColor = "#FFFFB74D";

    public long uid;
    /** The channel the line was sent in. */
    public long sid;
    public String nickname = "";
    public String text = "";
    /** The text as sent, before placeholders and emoticons are worked in. */
    public String pureText;
    public Spannable spannable;
    public ChannelMsgType channelMessageType = ChannelMsgType.COMMON_MESSAGE_TYPE;
    /** Extra values sent with the line (such as "hdid" or "from"). */
    public Map<String, String> tailMap = new HashMap<>();

    /** Placeholders of the medals drawn before the nickname. */
    public StringBuilder medals = new StringBuilder();
    /** Placeholders of the medals drawn after the nickname. */
    public StringBuilder tail = new StringBuilder();
    /** Medal entries by priority (ascending), each group by medal id. */
    public Map<Integer, HashMap<Integer, MedalBaseEntry>> medalEntryList = new TreeMap<>();
    /** Common medals; null until a medal is added. */
    public List<ChatMedalInfo> commonMedals;
    public int nobleLevel;
    public int vulgarLevel;
    public int knightLevel;
    public String trueloveMedal;
    public ActMedalInfo actMedalInfo;
    public List<String> tagsList;
    public String identity;

    public String gifUri;
    public String avatarUrl;
    public long aid;
    public int shareRank;
    public int effectFansNum;
    public boolean isEndorsementGroup;
    public boolean isHeatActMsg;
    public boolean isReplay;
    /** The view that now shows this line, for lines that change while shown. */
    public WeakReference<Object> spannableTarget;

    public ChannelMessage() {
    }

    public ChannelMessage(ChannelMessage other) {
        uid = other.uid;
        sid = other.sid;
        nickname = other.nickname;
        text = other.text;
        pureText = other.pureText;
        spannable = other.spannable;
        channelMessageType = other.channelMessageType;
        tailMap = other.tailMap == null ? null : new HashMap<>(other.tailMap);
        medals = new StringBuilder(other.medals == null ? "" : other.medals);
        tail = new StringBuilder(other.tail == null ? "" : other.tail);
        medalEntryList = other.medalEntryList == null ? null : new TreeMap<>(other.medalEntryList);
        commonMedals = other.commonMedals == null ? null : new ArrayList<>(other.commonMedals);
        nobleLevel = other.nobleLevel;
        vulgarLevel = other.vulgarLevel;
        knightLevel = other.knightLevel;
        trueloveMedal = other.trueloveMedal;
        actMedalInfo = other.actMedalInfo;
        tagsList = other.tagsList == null ? null : new ArrayList<>(other.tagsList);
        identity = other.identity;
        gifUri = other.gifUri;
        avatarUrl = other.avatarUrl;
        aid = other.aid;
        shareRank = other.shareRank;
        effectFansNum = other.effectFansNum;
        isEndorsementGroup = other.isEndorsementGroup;
        isHeatActMsg = other.isHeatActMsg;
        isReplay = other.isReplay;
        spannableTarget = other.spannableTarget;
    }

    /** The medal placeholders, the nickname and the tail placeholders, as the line shows them. */
    public String getFormatNick() {
        return medals.toString() + nickname + tail;
    }

    /** A copy made with this class's copy constructor, or this line when the class has none. */
    public ChannelMessage getInstanceCopy() {
        try {
            Constructor<? extends ChannelMessage> copy = getClass().getDeclaredConstructor(getClass());
            copy.setAccessible(true);
            return copy.newInstance(this);
        } catch (NoSuchMethodException e) {
            return this;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + getClass().getName(), e);
        }
    }

    /** Builds the spannable of a line that draws itself; a plain line has nothing to build. */
    public void build() {
    }

    /** True to drop the line before it is parsed; a plain line is always kept. */
    public boolean onInterceptBeforeParse(IPublicChatConfig config) {
        return false;
    }

    /** Styles the row the line is shown in; a plain line keeps the row's own style. */
    public void decorateMsgBgStyle(Context context, TextView msgTv) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{nickname='" + nickname + "', text='" + text + "', uid=" + uid
                + ", sid=" + sid + ", nobleLevel=" + nobleLevel + ", channelMessageType=" + channelMessageType + "}";
    }

    public enum ChannelMsgType {
        COMMON_MESSAGE_TYPE,
        NOTICE_MESSAGE_TYPE,
        CUSTOMS_MESSAGE_TYPE,
        SHARE_MESSAGE_TYPE,
        SUBSCRIBE_MESSAGE_TYPE,
        TURE_LOVE_TYPE,
        TURNCHAIR_MESSAGE_TYPE,
        TURNTABLE_MESSAGE_TYPE,
        NOBLEEMOTION_MESSAGE_TYPE
    }

    /** An activity medal of the sender: the image it is drawn with. */
    public static class ActMedalInfo {
        public String url;

        public ActMedalInfo(String url) {
            this.url = url;
        }
    }
}
