/*
 * Turns incoming channel chat messages into styled Spannable text for a public chat screen.
 * parse() trims and unpacks the message, drops empty, turntable or filtered ones, tags noble
 * emoticons, then appendMsgByType picks a rendering path by message class and type and writes the
 * result into the message's spannable field. Every path that produces text finishes in
 * parseMessageHeader, which inserts medal icons through a medal manager (whose common-mode hook
 * calls back into doCommonModeParse) and then makes the nickname clickable. initModel must run
 * before parsing because it sets mContext and the icon size, without which several steps return
 * early. Clicks on channel ticket spans go to onSpanClick, which posts an event on RxBus.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.publicmessage.IParser;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.chatroom.ChatRoomApi;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper;
import com.yy.mobile.livebizwrapper.chatscreen.event.AirTicketClickEvent;
import com.yy.mobile.livebizwrapper.chatscreen.filter.ChannelChatFilter;
import com.yy.mobile.livebizwrapper.chatscreen.filter.OnepieceXmlFilter;
import com.yy.mobile.livebizwrapper.chatscreen.model.ParserUtil;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.AssistMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.BscNoticeMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.ChannelMsgRecvFilter;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.FlowerChinneMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.GiftChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.HistoryPublicChatMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.MergeChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NewGameReminderMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NickClickableSpan;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NobleLevelUpgradeChannelMessage;
import com.yy.mobile.livebizwrapper.onepiece.OnepieceVipManager;
import com.yy.mobile.livebizwrapper.utils.RichTextUtil;
import com.yy.mobile.richtext.BaseChannelTicketFilter;
import com.yy.mobile.richtext.BaseRichTextFilter;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.NewChannelTextManager;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.VipEmoticonFilter;
import com.yy.mobile.richtext.XmlChannelMessage;
import com.yy.mobile.richtext.XmlFilter;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChatMedalInfo;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.maskedkingbiz.MaskedKingApi;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalNobleEntry;
import com.yymobile.core.medal.MedalTrueLoveEntry;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.user.IUserCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Tip: models base on {@link ChannelMessage}
 */
public class PublicChatBaseParser implements IParser {

    private static final String TAG = "PublicChatBaseModel";
    /**
     * Assigned only in initModel; stays null until then, and the null checks in the rendering
     * methods then skip icons, gifts and nickname spans.
     */
    protected Context mContext;
    protected NewChannelTextManager newChannelTextManager = new NewChannelTextManager();
    /**
     * Rich-text features passed to every getSpannableString call; the copy-on-write list lets one
     * thread iterate it while deInitModel clears it without a ConcurrentModificationException.
     */
    protected List<RichTextManager.Feature> features = new CopyOnWriteArrayList<>();
    /**
     * Per-parser filter state handed to ChannelChatFilter by isNeedFilterMessage.
     */
    private ChannelMsgRecvFilter mChannelMsgRecvFilter = new ChannelMsgRecvFilter();
    private PublicChatMedalParseManage mMedalParseManage;
    /**
     * Pixel size of gift and flower icons, 20dp converted in initModel; it is 0 before that call.
     */
    protected int mGiftMessageImageSize;
    /**
     * Read once in the constructor and not updated by the code here; messages from this uid skip
     * the receive filter in parse.
     */
    private long topMicId = 0;

    public PublicChatBaseParser() {
        // These are the only places features are added, so after deInitModel clears the list,
        // later rich parsing runs with no features.
        features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        features.add(RichTextManager.Feature.EMOTICON);
        features.add(RichTextManager.Feature.GROUPTICKET);
        features.add(RichTextManager.Feature.NOBLEEMOTION);
        features.add(RichTextManager.Feature.NOBLEGIFEMOTION);

        // 由通用机制处理勋章解析和插入
        mMedalParseManage = new PublicChatMedalParseManage() {
            @Override
            protected Spannable onPreCommonModeParse(Spannable spannable, ChannelMessage message, MedalBaseEntry entity) {
                return doCommonModeParse(spannable, message, entity);
            }
        };
        // Called right after creation so the manager knows its model types before any
        // parseSpannable call.
        mMedalParseManage.initModelType();
        topMicId = ChannelApi.Factory.get().getCurrentTopMicId();
    }

    /**
     * Releases only the medal manager; the rich-text manager and features are released separately
     * by deInitModel.
     */
    public void onDestroy() {
        if (null != mMedalParseManage) {
            mMedalParseManage.onDestroy();
        }
    }

    @Override
    public boolean parse(@NotNull ChannelMessage publicChatMessage) {
        // Requires text to be non-null; trimming first keeps whitespace-only messages from
        // surviving the empty check below.
        publicChatMessage.text = publicChatMessage.text.trim();

        // prepare for xml message
        if (XmlFilter.checkValid(publicChatMessage.text)) {
            publicChatMessage = doXmlParse(publicChatMessage);
        } else if (publicChatMessage instanceof PublicChatMessage
                || ChannelTicketFilter.isChannelTicketMessage(publicChatMessage.text)) {
            // 非xml的公聊消息或飞机票消息，在此阶段赋值
            publicChatMessage.pureText = publicChatMessage.text;
        }

        // filter empty message
        if (publicChatMessage instanceof PublicChatMessage) {
            // For public chat messages pureText is set again after fixXmlString, so it always
            // matches the final cleaned text, and an empty result drops the message.
            publicChatMessage.text = ParserUtil.fixXmlString(publicChatMessage.text);
            publicChatMessage.pureText = publicChatMessage.text;
            if (TextUtils.isEmpty(publicChatMessage.text)) {
                MLog.info(TAG, "filter empty message");
                return false;
            }
        }

        // A VIP medal is appended after doXmlParse, so it is not lost when doXmlParse replaces
        // commonMedals; the list is created lazily.
        if (OnepieceVipManager.getInstance().checkIsVip(publicChatMessage.uid) != null) {
            if (publicChatMessage.commonMedals == null) {
                publicChatMessage.commonMedals = new ArrayList<>();
            }
            publicChatMessage.commonMedals.add(OnepieceVipManager.getInstance().checkIsVip(publicChatMessage.uid));
        }
        // channelMessageType must be non-null here and in appendMsgByType because equals is called
        // on it.
        if (publicChatMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURNTABLE_MESSAGE_TYPE)) {
            // filter this message type
            MLog.info(TAG, "filter turntable message");
            return false;
        }
        // The receive filter only applies when no exemption holds: normal enter messages, merged,
        // endorsement group, notice and assist messages and anything from the current top mic uid
        // are always kept, whatever the filter says.
        if (!ParserUtil.isNormalEnter(publicChatMessage)
                && !(publicChatMessage instanceof MergeChannelMessage)
                && !publicChatMessage.isEndorsementGroup
                && !(publicChatMessage instanceof BscNoticeMessage)
                && !(publicChatMessage instanceof AssistMessage)
                && topMicId != publicChatMessage.uid
                && isNeedFilterMessage(publicChatMessage)) {
            MLog.info(TAG, "filter message");
            return false;
        }
        // 贵族表情
        String emotionStr = NobleEmotionParser.getInstance().getNobleEmotionStr(publicChatMessage.text);
        if (!FP.empty(emotionStr)) {
            String chatEmotionUri = NobleEmotionParser.getInstance().getChatEmotionUri(emotionStr);
            if (!FP.empty(chatEmotionUri)) {
                publicChatMessage.gifUri = chatEmotionUri;
                publicChatMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE;
            }
        }
        // 把消息中的会员表情替换为 [会员表情]
        publicChatMessage.text = VipEmoticonFilter.replaceVipEmoticonWithGivenStr(publicChatMessage.text,"[会员表情]");

        // 当是当前人发送的消息，用accountinfo当中的nick覆盖
        if (LoginUtil.isLogined() && publicChatMessage.uid == LoginUtil.getUid()
                && CoreFactory.getCore(IUserCore.class) != null
                && CoreFactory.getCore(IUserCore.class).getCacheLoginUserInfo() != null) {
            publicChatMessage.nickname = CoreFactory.getCore(IUserCore.class).getCacheLoginUserInfo().nickName;
        }

        // The return value is ignored; appendMsgByType works by mutating msg, mainly msg.text and
        // msg.spannable.
        appendMsgByType(publicChatMessage);
        return true;
    }

    /**
     * 根据公聊的类型层层深入
     *
     * @param msg
     */
    private ChannelMessage appendMsgByType(ChannelMessage msg) {
        if (msg.channelMessageType.equals(ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE)) {
            return msg;
        }

        if (msg instanceof NewGameReminderMessage) {
            ((NewGameReminderMessage) msg).build();
            return msg;
        }

        if (msg instanceof BscNoticeMessage || msg instanceof AssistMessage) {
            return msg;
        }

        Spannable spannable = null;
        // medalEntryList must be non-null; when it is empty, medal entries are filled from the
        // message before branches look up groups such as 100 or 200.
        if(msg.medalEntryList.isEmpty()){
            PublicMessageHelper.forceToPenetrateInfoEntry(msg);
        }
        // body keeps the text before the nick prefix is added; only the default branch uses it,
        // parsing it alone and prepending the nick itself.
        String body = msg.text;
        boolean isMatch = false;

        MLog.debug(TAG, "#appendMsgByType isMatch = %s", isMatch);
        if(!isMatch){
            msg.identity = "";
        }

        // Gift text in an entertainment chat room is rewritten before the nick prefix is added, so
        // the prefix lands on the rewritten text.
        if (msg instanceof GiftChannelMessage && isEntChatRoom()) {
            ChatRoomGiftMessageParse.INSTANCE.replaceGiftMessageText((GiftChannelMessage) msg);
        }
        msg.text = msg.getFormatNick() + " " + msg.text;
        // contentStart is where body coloring starts, counted as medals plus nickname plus tail
        // characters; for example lengths 2, 3 and 0 give 5.
        int contentStart = msg.medals.length() + msg.nickname.length() + msg.tail.length();
        if (msg instanceof GiftChannelMessage) {
            parseLoadedGiftMessage(mContext, (GiftChannelMessage) msg, msg.nickname, contentStart);
        } else if (msg instanceof NobleLevelUpgradeChannelMessage
                || msg.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE)
                || msg.channelMessageType.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)
                || msg.channelMessageType.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE)
                || msg instanceof FlowerChinneMessage
                || msg.channelMessageType.equals(ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE)) {

            // Flower messages get their own icon-rendered spannable, and contentStart 0 colors the
            // whole text.
            if (msg instanceof FlowerChinneMessage) {
                spannable = onAppendFlowerChinneMessage(mContext, (FlowerChinneMessage) msg);
                contentStart = 0;
            } else if (msg.channelMessageType.equals(ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE)) {
                // 贵族表情类型，有贵族等级或活动贵族类型时按富文本解析，否则返回原内容
                Map<Integer, MedalBaseEntry> entryMedalNobleEntryMap = msg.medalEntryList.get(100);
                if (null != entryMedalNobleEntryMap) {
                    MedalNobleEntry nobleEntry = (MedalNobleEntry) entryMedalNobleEntryMap.get(1);
                    if (nobleEntry.getNobleLevel() > 0 || nobleEntry.getActNobleType() > 0) {
                        spannable = newChannelTextManager.getSpannableString(mContext, msg.text, features);
                    } else {
                        spannable = new SpannableStringBuilder(msg.text);
                    }
                }
            } else {
                spannable = new SpannableStringBuilder(msg.text);
            }

            // Coloring runs from contentStart to the end of msg.text only when that range is
            // non-empty and fits inside the spannable.
            if ((spannable != null) && (contentStart < msg.text.length()) && (msg.text.length() <= spannable.length())) {
                spannable.setSpan(new ForegroundColorSpan(getColorByChannelMessage(msg)),
                        contentStart, msg.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (msg.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURNCHAIR_MESSAGE_TYPE)
                || msg.channelMessageType.equals(ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE)) {
            // Turn-chair and notice messages reuse a spannable already stored on the message and
            // only get the header added.
            spannable = msg.spannable;
        } else {
            // With an empty body the spannable stays null and the other-channel suffix steps
            // receive null.
            if (!TextUtils.isEmpty(body)) {
                spannable = newChannelTextManager.getSpannableString(mContext, body, features);
                spannable = new SpannableStringBuilder(msg.getFormatNick()).append(" ").append(spannable);
            }
            spannable = handleMaskKingMsgIfNeeded(msg, spannable);

            spannable = handleChatRoomMsgIfNeeded(msg, spannable);
        }
        if (spannable != null) {
            msg.spannable = parseMessageHeader(msg, spannable);
        }
        return msg;
    }

    @NotNull
    private Spannable handleMaskKingMsgIfNeeded(ChannelMessage msg, Spannable spannable) {
        if (!isMaskingOtherChannelMsg(msg)) {
            return spannable;
        }

        String content = "(非本直播间)";
        SpannableString otherChannelMsg = new SpannableString(content);
        otherChannelMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#9affffff")),
                0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        otherChannelMsg.setSpan(new AbsoluteSizeSpan(10, true),
                0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable = new SpannableStringBuilder(spannable)
                .append("  ")
                .append(otherChannelMsg);

        return spannable;
    }

    private boolean isMaskingOtherChannelMsg(ChannelMessage msg) {
        // True only in masked-king mode for a message with a non-zero sid that differs from a
        // non-zero current top sid; history messages are never marked.
        long curTopSid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        return MaskedKingApi.getInstance().isMaskedKing() &&
                msg.sid != 0 &&
                curTopSid != 0 &&
                msg.sid != curTopSid &&
                !(msg instanceof HistoryPublicChatMessage);
    }

    private boolean isEntChatRoomOtherChannelMsg(ChannelMessage msg) {
        // Like the masked-king check but for entertainment chat rooms: the sid must differ from
        // the current top, sub and topASid values, and history messages are excluded.
        ChannelInfo currentInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        return ChatRoomApi.getInstance().isEntChatRoom(currentInfo.topSid, currentInfo.subSid, false) &&
                msg.sid != 0 &&
                currentInfo.topSid != 0
                && msg.sid != currentInfo.topSid
                && msg.sid != currentInfo.subSid
                && msg.sid != currentInfo.topASid
                && !(msg instanceof HistoryPublicChatMessage);
    }

    /**
     * Decides whether gift text is rewritten for chat room display; logs the current top and sub
     * sid used for the check.
     */
    private boolean isEntChatRoom() {
        ChannelInfo channelinfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        boolean isCHatRoom = ChatRoomApi.getInstance().isEntChatRoom(channelinfo.topSid, channelinfo.subSid);
        MLog.debug(TAG, "isCHatRoom:" + isCHatRoom + "," + channelinfo.topSid + "," + channelinfo.subSid);
        return isCHatRoom;
    }

    @NotNull
    private Spannable handleChatRoomMsgIfNeeded(ChannelMessage msg, Spannable spannable) {
        if (!isEntChatRoomOtherChannelMsg(msg)) {
            return spannable;
        }

        String content = "非本频";
        SpannableString otherChannelMsg = new SpannableString(content);
        otherChannelMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#9affffff")),
                0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        otherChannelMsg.setSpan(new AbsoluteSizeSpan(10, true),
                0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable = new SpannableStringBuilder(spannable)
                .append("  ")
                .append(otherChannelMsg);
        return spannable;
    }


    /**
     * Registered for the channel ticket feature in initModel; spans of any other class are
     * ignored.
     */
    public BaseRichTextFilter.OnSpanClickListener airSpanClickListener = new BaseRichTextFilter.OnSpanClickListener() {
        @Override
        public void onClick(View view, Object what) {
            if (what instanceof BaseChannelTicketFilter.ChannelTicketClickSpan) {
                BaseChannelTicketFilter.ChannelTicketClickSpan clickableSpan = (BaseChannelTicketFilter.ChannelTicketClickSpan) what;
                long topSid = clickableSpan.getTopSid();
                long subSid = clickableSpan.getSubSid();

                onSpanClick(topSid, subSid);
            }
        }
    };

    /**
     * Ignores clicks on the current channel: with a positive subSid only the sub sid is compared,
     * otherwise both must match, e.g. topSid 100 and subSid 0 while in 100/0 does nothing. A user
     * who is top mic in one-to-one mode or mobile live gets a toast instead; any other click posts
     * AirTicketClickEvent.
     */
    public void onSpanClick(long topSid, long subSid) {
        MLog.info(TAG, "onSpanClick : topSid=" + topSid + " ,subSid=" + subSid);
        if (subSid > 0) {
            if (subSid == ChannelApi.Factory.get().getCurrentChannelInfo().subSid) {
                return;
            }
        } else {
            if (topSid == ChannelApi.Factory.get().getCurrentChannelInfo().topSid && subSid == ChannelApi.Factory.get().getCurrentChannelInfo().subSid) {
                return;
            }
        }
        if (CoreFactory.getCore(ILianMaiCore.class).isOneToOneLianMai() && ChannelApi.Factory.get().getCurrentTopMicId() == LoginUtil.getUid()) {
            SingleToastUtil.showToast("你目前一对一贴心陪伴中，不能去别的直播间当观众哦");
            return;
        }
        if (CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive() && ChannelApi.Factory.get().getCurrentTopMicId() == LoginUtil.getUid()) {
            SingleToastUtil.showToast("你目前正在直播中，不能去别的直播间当观众哦");
            return;
        }
        RxBus.getDefault().post(new AirTicketClickEvent(topSid, subSid));
    }

    /**
     * Must run before parse: it sets the context and icon size, initialises the rich-text manager,
     * then adds the noble emotion GIF filter and the ticket click listener, which need the
     * initialised manager.
     */
    public void initModel(Context context) {
        mContext = context;
        mGiftMessageImageSize = (int) ResolutionUtils.convertDpToPixel(20, BasicConfig.getInstance().getAppContext());
        newChannelTextManager.init();
        newChannelTextManager.addGifFilterFeature(new NobleEmotionFilter());
        newChannelTextManager.setSpanClickListener(RichTextManager.Feature.CHANNELAIRTICKET, airSpanClickListener);
    }

    /**
     * Disposes the rich-text manager and empties features; nothing here refills them, so the
     * parser should not be reused for rich parsing afterwards.
     */
    public void deInitModel() {
        newChannelTextManager.dispose();
        features.clear();
    }

    /**
     * 特殊消息设置的位置
     *
     * @param context
     * @param msg
     */
    protected SpannableStringBuilder onAppendFlowerChinneMessage(Context context, FlowerChinneMessage msg) {
        if (context == null) {
            return null;
        }

        int res = R.drawable.icon_xiao_hua;

        Map<Integer, MedalBaseEntry> trueloveMap = msg.medalEntryList.get(200);      // 真爱勋章标示

        if (null != trueloveMap && null != trueloveMap.get(2) && trueloveMap.get(2) instanceof MedalTrueLoveEntry) {

            MedalTrueLoveEntry trueLoveEntry = (MedalTrueLoveEntry) trueloveMap.get(2);

            if (trueLoveEntry.isTrueLoveLv) {

                res = R.drawable.icon_xiao_hua_rose;

            }

        }

        SpannableStringBuilder sp = new SpannableStringBuilder(msg.text);

        Pattern p = Pattern.compile("REPLACE_IMGE_FLAG");

        Matcher m = p.matcher(msg.text);

        while (m.find()) {

            // If the nickname itself contains the placeholder, no match is replaced, so the
            // nickname text is never turned into icons.
            if (!msg.nickname.contains("REPLACE_IMGE_FLAG")) { // in case the nick name contians REPLACE_IMGE_FLAG, which will cause the nickname transform
                BitmapDrawable bd = ImageUtil.getBitmapDrawableFromResource(mGiftMessageImageSize, mGiftMessageImageSize, res);

                bd.setBounds(0, 0, mGiftMessageImageSize, mGiftMessageImageSize);

                // Each span is only set when the match is non-empty and ends within the builder.
                if (m.start() < m.end() && m.end() <= sp.length()) {
                    CustomImageSpan imageSpan = new CustomImageSpan(bd, 2);
                    sp.setSpan(imageSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        return sp;

    }

    /**
     * 处理头部渲染
     *
     * @param msg      公聊消息
     * @param spanable 内容渲染
     * @return
     */
    protected Spannable parseMessageHeader(ChannelMessage msg, Spannable spanable) {
        spanable = parseMessageHeaderIcon(msg, spanable);
        spanable = nicknameClick(msg, spanable);
        return spanable;
    }

    /**
     * 处理消息的头部勋章部分渲染
     *
     * @param msg
     * @param spanable
     * @return
     */
    public Spannable parseMessageHeaderIcon(ChannelMessage msg, Spannable spanable) {
        // Any missing input, context or manager returns the spannable unchanged instead of
        // failing.
        if (msg == null || spanable == null || mContext == null || mMedalParseManage == null)
            return spanable;

        return mMedalParseManage.parseSpannable(mContext, msg, spanable);

    }

    /**
     * 订阅的多频道消息中，移除勋章的文字
     *
     * @param spanableStr 富文本
     * @param msg         公聊的消息体
     * @param entity      勋章数据
     * @return
     */
    private Spannable doCommonModeParse(Spannable spanableStr, ChannelMessage msg, MedalBaseEntry entity) {
        try {
            if (null == entity || FP.empty(entity.getNote())) {
                return spanableStr;
            }

            boolean isReplace = ChannelApi.Factory.get().getSubscribedMutiChannelSSidList().contains(msg.sid);

            if (isReplace) {
                // 公聊移除，与轨道移除
                int startIdx = spanableStr.toString().indexOf(entity.getNote());
                int endIdx = startIdx + entity.getNote().length();
                // Removal happens only when the note is found and its range fits; the range check
                // also keeps a missing note (index -1) from touching the text.
                boolean isSafeRange = (startIdx < endIdx && endIdx <= spanableStr.length());

                if (isSafeRange && startIdx > -1) {
                    if (spanableStr instanceof SpannableStringBuilder) {
                        ((SpannableStringBuilder) spanableStr).replace(startIdx, endIdx, "");
                    }
                    // In the spannable and msg.medals only the first occurrence is removed, while
                    // String.replace removes every occurrence from msg.text.
                    startIdx = msg.medals.indexOf(entity.getNote());
                    endIdx = startIdx + entity.getNote().length();
                    isSafeRange = (startIdx < endIdx && endIdx <= msg.medals.length());
                    if (isSafeRange && startIdx > -1) {
                        msg.medals.replace(startIdx, endIdx, "");
                    }
                    msg.text = msg.text.replace(entity.getNote(), "");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.info(TAG, "doCommonModeParse error :" + e.getMessage());
        }
        return spanableStr;
    }


    /**
     * Returns null without a context, which makes parseMessageHeader store null in msg.spannable;
     * with an empty nickname the text is returned without spans.
     */
    public Spannable nicknameClick(ChannelMessage msg, Spannable spanableStr) {
        if (msg == null || spanableStr == null || mContext == null)
            return null;

        if (msg.nickname.length() > 0) {
            int nickSpanColor = getNickColor();

            // Game-type parsers grey the nickname of ordinary non-gift messages; other parsers
            // give gift messages the nickSpanColor set in parseGiftMessage.
            if (isGameType()) {
                if (!(msg instanceof GiftChannelMessage)) {
                    // 普通消息的昵称用灰色
                    if (msg.channelMessageType.equals(ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE)) {
                        nickSpanColor = Color.parseColor("#999999");
                    }
                }
            } else {
                if (msg instanceof GiftChannelMessage) {
                    // 礼物的颜色在Parser属性里
                    nickSpanColor = ((GiftChannelMessage) msg).nickSpanColor;
                }
            }

            // Only the first occurrence of the nickname is styled; when it is absent, the text is
            // logged and both spans are skipped.
            int start = spanableStr.toString().indexOf(msg.nickname);
            int end = start + msg.nickname.length();
            if (start < 0 || end > spanableStr.toString().length()) {
                MLog.info(TAG, "Message sp value = " + spanableStr.toString());
            } else {
                spanableStr.setSpan(new ForegroundColorSpan(nickSpanColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            boolean isMatch = false;
            boolean isEndorsementGroup = msg.isEndorsementGroup;

            MLog.debug(TAG, "#nicknameClick isMatch = %s, isEndorsementGroup = %s",
                    isMatch, isEndorsementGroup);
            // The click span carries the uid, the hdid from tailMap cast to String, the color and
            // whether the sid belongs to a subscribed other channel.
            NickClickableSpan nickClickableSpan = new NickClickableSpan(true, msg.uid,
                    (String) msg.tailMap.get("hdid"), nickSpanColor,isOtherChannelMessage(msg.sid));
            if (start >= 0 && end <= spanableStr.toString().length()) {
                spanableStr.setSpan(nickClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spanableStr;
    }

    /**
     * 礼物消息文本处理
     *
     * @param mContext
     * @param msg
     * @param nick
     */
    public void parseLoadedGiftMessage(Context mContext, final GiftChannelMessage msg, String nick, int contentStart) {
        if (mContext == null) {
            return;
        }

        final String giftIconUrl = PublicMessageHelper.getGiftIconPathFromGiftConfigParser(msg.giftTypeId);  //礼物IconUrl
        if (!FP.empty(giftIconUrl)) {
            Drawable drawable = ImageLoader.getBitmapFromCache(giftIconUrl, ImageConfig.smallImageConfig());
            final String name = nick;
            if (drawable != null) {
                parseGiftMessage(msg, contentStart, name);
            } else {
                final Resources resources = BasicConfig.getInstance().getAppContext().getResources();
                parseGiftMessage(msg, contentStart, name);
                ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), giftIconUrl, new ImageLoader.BitmapLoadListener() {

                    @Override
                    public void onResourceReady(Bitmap resource) {
                        if (resource != null) {
                            ImageLoader.addBitmapToCache(giftIconUrl, new BitmapDrawable(resources, resource), ImageConfig.smallImageConfig());
                            parseGiftMessage(msg, contentStart, name);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                    }
                });
            }
        } else {
            parseGiftMessage(msg, contentStart, nick);
        }
    }

    /**
     * Builds the gift text with default gift and medal drawables, enlarges a combo count, colors
     * it by one of three styles, adds the header and finally colors the neighbor phrase; a null
     * context or builder result leaves the message untouched.
     */
    protected void parseGiftMessage(GiftChannelMessage mgsInfo, int contentStartPos, String name) {
        if (mgsInfo == null || mContext == null) {
            return;
        }
        SpannableStringBuilder sp = mgsInfo.getSpannableString(mContext, R.drawable.lr_ic_default_gift, R.drawable.xunzhang_default_bitmap,
                mGiftMessageImageSize, mGiftMessageImageSize);

        if (sp == null) {
            return;
        }

        if (mgsInfo.type == GiftChannelMessage.GiftType.ComboGift) {
            // For combo gifts the text between the last "X" and the last "组" is set to 19dp, e.g.
            // "…X10组" enlarges "10"; no span is set when "组" does not follow the X with at least
            // one character between.
            int lastX = mgsInfo.text.lastIndexOf("X");
            int groupIndex = mgsInfo.text.lastIndexOf("组");

            if ((lastX + 1) < groupIndex && groupIndex <= sp.length()) {
                sp.setSpan(new AbsoluteSizeSpan(19, true), lastX + 1, groupIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置字体大小
            }
        }

        try {
            mgsInfo.nickSpanColor = getNickColor();

            // 自定义礼物内容接口
            if (!FP.empty(mgsInfo.additional) && mgsInfo.additional.containsKey("client_show_style_tag") &&
                    mgsInfo.additional.get("client_show_style_tag").equals("1")) {
                // In the custom style the receiver name is taken to start 3 characters after
                // medals, nickname and tail; e.g. nickname "Bob" with no medals or tail gives 3,
                // so the name starts at 6.
                int contentStart = (TextUtils.isEmpty(mgsInfo.medals) ? 0 : mgsInfo.medals.length())
                        + (TextUtils.isEmpty(mgsInfo.nickname) ? 0 : mgsInfo.nickname.length())
                        + (TextUtils.isEmpty(mgsInfo.tail) ? 0 : mgsInfo.tail.length());

                // 接收者昵称的起始位置
                int toNameStartPosition = contentStart
                        + 3;

                sp.setSpan(new ForegroundColorSpan(getGiftColor()),
                        contentStart, TextUtils.isEmpty(mgsInfo.text) ? 0 : mgsInfo.text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int toNameColor;
                if (isGameType()) {
                    // 游戏类型用礼物颜色
                    toNameColor = getGiftColor();
                } else {
                    toNameColor = getNickColor();

                }
                sp.setSpan(new ForegroundColorSpan(toNameColor),
                        toNameStartPosition,
                        toNameStartPosition + (TextUtils.isEmpty(mgsInfo.toName) ? 0 : mgsInfo.toName.length()),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (!FP.empty(mgsInfo.additional) && !FP.empty(mgsInfo.additional.get("gift_template_type"))) {
                // Template types 7 and 6 set both the text color and the nickname color used
                // later; any other value keeps the default color for the whole text.
                String color = "#f1ad43";
                String temp = mgsInfo.additional.get("gift_template_type");
                if ("7".equals(temp)) {              //土豪花炮
                    color = "#57cc6a";              //土豪花炮
                    mgsInfo.nickSpanColor = -11023254;
                } else if ("6".equals(temp)) {       //多彩花炮
                    color = "#f1ad43";             //多彩花炮
                    mgsInfo.nickSpanColor = -938685;
                }
                sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                        0, TextUtils.isEmpty(mgsInfo.text) ? 0 : mgsInfo.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                // The gift color starts after medals and nickname and is clamped to the text
                // length; e.g. 2 medal and 3 nickname characters with text length 4 give an empty
                // span at 4.
                int start = (TextUtils.isEmpty(mgsInfo.medals) ? 0 : mgsInfo.medals.length())
                        + (TextUtils.isEmpty(mgsInfo.nickname) ? 0 : mgsInfo.nickname.length());
                int endLength = TextUtils.isEmpty(mgsInfo.text) ? 0 : mgsInfo.text.length();
                if (start > endLength) {
                    start = endLength;
                }
                sp.setSpan(new ForegroundColorSpan(getGiftColor()),
                        start, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }

        mgsInfo.spannable = parseMessageHeader(mgsInfo, sp);

        //通过友邻红色字体 展示
        if (mgsInfo.additional != null && mgsInfo.additional.containsKey("client_biz_type")
                && mgsInfo.additional.get("client_biz_type").equals("neighbor")) {
            int idx = mgsInfo.spannable.toString().indexOf("通过友邻");
            if (idx >= 0) {
                mgsInfo.spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), idx, idx + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Lets subclasses read the current channel info without going through ChannelApi.
     */
    protected ChannelInfo getCurrentChannelInfo() {
        return ChannelApi.Factory.get().getCurrentChannelInfo();
    }

    /**
     * Subclasses return true to switch to game coloring in nicknameClick and parseGiftMessage.
     */
    protected boolean isGameType() {
        return false;
    }

    protected int getNickColor() {
        return Color.parseColor(ChannelMessage.nickColor);
    }

    protected int getGiftColor() {
        return Color.parseColor(ChannelMessage.giftTxtColor);
    }

    /**
     * 判断消息是否需要过滤掉
     *
     * @param msg
     */
    protected boolean isNeedFilterMessage(ChannelMessage msg) {
        return ChannelChatFilter.filter(msg, mChannelMsgRecvFilter);
    }

    /**
     * Noble upgrade and true-love messages get the gift color; subscribe, share and flower
     * messages get the nickname color; everything else gets 0.
     */
    private int getColorByChannelMessage(ChannelMessage publicChatMessage) {
        if (publicChatMessage instanceof NobleLevelUpgradeChannelMessage
                || publicChatMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE)) {
            return Color.parseColor(ChannelMessage.giftTxtColor);
        } else if (publicChatMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)
                || publicChatMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE)
                || publicChatMessage instanceof FlowerChinneMessage) {                                                                         //关注，分享，小花瓣
            return getNickColor();
        }
        return 0;
    }

    /**
     * 解析xml消息
     *
     * @param message
     * @return
     */
    private ChannelMessage doXmlParse(ChannelMessage message) {
        // The original XML is kept because the medal parser below needs it after message.text has
        // been replaced by the unpacked text.
        String tempXmlStr = message.text;
        XmlChannelMessage xmlChannelMessage = OnepieceXmlFilter.parseOnepieceChannelMessage(message.text);
        message.text = xmlChannelMessage.text;
        if (message instanceof PublicChatMessage
                || ChannelTicketFilter.isChannelTicketMessage(message.text)) {
            // 公聊消息或飞机票消息，在此阶段赋值
            message.pureText = xmlChannelMessage.text;
        }
        // The emotion-filtered text replaces the text only when it is non-empty, so a message made
        // only of emotions keeps its unfiltered text.
        String filterText = RichTextUtil.filterEmotion(message.text);
        if (!TextUtils.isEmpty(filterText)){
            message.text = filterText;
        }

        // With an activity medal URL, the medal's tail uid is set to the sender before the medal
        // info is parsed.
        if (!FP.empty(xmlChannelMessage.actMedalUrl)) {
            xmlChannelMessage.tailUid = message.uid;
        }

        //解析公聊消息的勋章信息
        PublicMessageHelper.parserPenetrateInfoV4(message, xmlChannelMessage, tempXmlStr);

        List<Map<String, String>> xmlCommonMedals = xmlChannelMessage.commonMedals;
        // When the XML carries common medals, any existing list is replaced with a new one built
        // entry by entry from the XML maps.
        if (xmlCommonMedals != null) {
            message.commonMedals = new ArrayList<>();
            for (Map<String, String> map : xmlCommonMedals) {
                ChatMedalInfo chatMedalInfo = new ChatMedalInfo(map);
                message.commonMedals.add(chatMedalInfo);
            }
        }
        return message;
    }

    public void decorateNickNameBeforeParse(ChannelMessage msg) {
    }

    /**
     * Uses the same subscribed multi-channel list as doCommonModeParse; nicknameClick passes the
     * result to the nickname click span.
     */
    protected boolean isOtherChannelMessage(long sid) {
        return ChannelApi.Factory.get().getSubscribedMutiChannelSSidList().contains(sid);
    }
}
