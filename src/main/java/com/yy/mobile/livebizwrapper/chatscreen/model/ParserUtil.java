/*
 * Builds the styled chat-screen text for channel entry messages and answers yes/no questions about
 * how a user entered, mostly by reading string keys in a message's tailMap.
 * appendChannelMessageForTinyVideoEnter and generateEnterSpannable each start from plain text and
 * then lay spans over it in a fixed order: a clickable nickname, then one color over the whole
 * text, then image spans over bracketed markers such as "[knight]" or "[tinyVideoIcon]". Marker
 * positions are searched in the current text, so any step that changes the text must run before
 * later markers are looked up. isNormalEnter chains several of the tailMap checks into one
 * verdict, while getRatio and fixXmlString are standalone string helpers.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.google.gson.Gson;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebasebiz.IChatScreenDiversity;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.EnterChannelMessage;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.NickClickableSpan;
import com.yy.mobile.livebizwrapper.onepiece.OnepieceVipManager;
import com.yy.mobile.livebizwrapper.utils.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.livebizwrapper.utils.PublicChatUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChatMedalInfo;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalNobleEntry;
import com.yymobile.core.medal.MedalTailEntry;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParserUtil {

    private static final String TAG = "ParserUtil";

    /**
     * Pixel size of a 16dp square, computed once when the class loads, so BasicConfig must already
     * hold the app context by then; the knight medal icon is bounded to it.
     */
    private static int mMedalIconSize = (int) ResolutionUtils.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext());

    /**
     * 小视频进场消息
     */
    public static void appendChannelMessageForTinyVideoEnter(final ChannelMessage channelMessage, final TinyVideoEnterInfo tinyVideoEnterInfo, final Context mContext) {
        String nickname = channelMessage.nickname;
        // The bracketed placeholder is real text in the message; an image span is later laid over
        // exactly these characters, so its length sets the span range.
        final String tinVideoIcon = "[" + "tinyVideoIcon" + "]";          //小视频icon
        String content = channelMessage.nickname + " 通过" + tinVideoIcon + "进入直播间";

        SpannableStringBuilder spannable = new SpannableStringBuilder(content);

        // The nick span only covers the nickname at the front, even when the fixed wording after it
        // holds the same text.
        int start = content.indexOf(nickname);
        if (start >= 0 && (start + nickname.length()) < spannable.length()) {
            // The nick span gets the uid, the "hdid" tail value and whether the message's sid is
            // in the subscribed channel list.
            ClickableSpan nickHandler = new NickClickableSpan(true, channelMessage.uid, (String) channelMessage.tailMap.get("hdid"), isOtherChannelMessage(channelMessage.sid));
            spannable.setSpan(nickHandler, start, start + nickname.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //昵称色 设定
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(ChannelMessage.nickColor));
        // Set over the full length after the nick span, so the nickname color applies to the
        // entire line, fixed wording included.
        spannable.setSpan(colorSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //贵族勋章
        HashMap<Integer, MedalBaseEntry> medalNobleEntryHashMap = (HashMap<Integer, MedalBaseEntry>) channelMessage.medalEntryList.get(100);
        if (medalNobleEntryHashMap != null) {//该业务下强转该类型
            MedalNobleEntry medalNobleEntry = (MedalNobleEntry) medalNobleEntryHashMap.get(1);//该业务下一般只会有一个对应的同类型勋章
            if (medalNobleEntry.getNobleLevel() > 0 || medalNobleEntry.getActNobleType() > 0) {
                // The noble level wins when set; otherwise the act noble type stands in. For
                // example level 0 with act type 3 gives icon level 3, while level 5 gives 5
                // whatever the act type.
                int tempLevel = medalNobleEntry.getNobleLevel() == 0 ? medalNobleEntry.getActNobleType() : medalNobleEntry.getNobleLevel();
                // The icon only replaces a literal "[noblelv]" marker, so nothing is drawn unless
                // that text is present in content.
                int nobleStartIndex = content.indexOf("[noblelv]");
                if (nobleStartIndex > -1) {
                    Drawable drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), PublicChatUtils.getPublicNobleMedalIcon(tempLevel));
                    if (drawable != null) {
                        if (isShowIcon(channelMessage)) {
                            // Bounds come from PublicChatUtils' noble icon size; the 6dp value is
                            // the span's right margin.
                            drawable.setBounds(0, 0, PublicChatUtils.nobleIconWidth, PublicChatUtils.nobleIconHeight);
                            CustomImageSpan imageSpan = new CustomImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER, 0f, ResolutionUtils.convertDpToPixel(6f, BasicConfig.getInstance().getAppContext()));
                            spannable.setSpan(imageSpan, nobleStartIndex, nobleStartIndex + "[noblelv]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {//如果不显示勋章图标  则在原位置填充""  相当于去掉标签[noblelv]
                            // Removing the marker shortens the text by nine characters, which is
                            // why later lookups search the updated spannable rather than content.
                            spannable.replace(nobleStartIndex, nobleStartIndex + "[noblelv]".length(), "");
                        }
                    }
                }
            }
        }


        //小视频
        if (tinyVideoEnterInfo != null && tinyVideoEnterInfo.resId != 0) {

            // The statistic event fires whenever valid tiny-video info is present, before the icon
            // marker is checked, so each build of the message reports once.
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51035", "0001");

            // Searched in the spannable, not content, because the noble step above may have
            // removed text and shifted positions.
            int tinyVideoStart = spannable.toString().indexOf(tinVideoIcon);
            if (tinyVideoStart > -1) {
                Drawable tinyVideoIcon = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), R.drawable.chat_tiny_video_icon);
                if (tinyVideoIcon != null) {
                    tinyVideoIcon.setBounds(0, 0, (int) ResolutionUtils.convertDpToPixel(50f, BasicConfig.getInstance().getAppContext()), (int) ResolutionUtils.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext()));
                }
                // Tapping the icon opens the short-video page only when isChannelOW() is false and
                // the info carries a non-empty dpi; any parsing or navigation failure is caught
                // and logged, so a bad dpi never escapes onClick.
                ClickableSpan videoSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (!ChannelLoginPowerApi.Factory.get().isChannelOW()) {
                            if (!TextUtils.isEmpty(tinyVideoEnterInfo.dpi)) {
                                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51035", "0002");
                                try {
                                    float r;
                                    // A dpi like "720*1280" goes through getRatio; a bare number
                                    // such as "1.5" is taken as the ratio itself and clamped to
                                    // the same 0.5 to 2 range, so "3" becomes 2 and "0.2" becomes
                                    // 0.5.
                                    if (tinyVideoEnterInfo.dpi.contains("*")) {
                                        r = getRatio(tinyVideoEnterInfo.dpi);
                                    } else {
                                        r = Float.parseFloat(tinyVideoEnterInfo.dpi);
                                        if (r > 2f) {
                                            r = 2f;
                                        } else if (r < 0.5f) {
                                            r = 0.5f;
                                        }
                                    }
                                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).
                                            toShortVideoDisplayActivity(mContext, tinyVideoEnterInfo.resId, tinyVideoEnterInfo.videoUrl, r, tinyVideoEnterInfo.coverUrl, new HashMap<>());
                                } catch (Throwable e) {
                                    MLog.info(TAG, "tiny video click error: " + e.getMessage());
                                }
                            }
                        }
                    }
                };
                // The clickable span and the image span below cover the same characters, so the
                // drawn icon is what the user taps.
                spannable.setSpan(videoSpan, tinyVideoStart, tinyVideoStart + tinVideoIcon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Gives 5dp of horizontal space on each side of the icon.
                float margLeft = ResolutionUtils.convertDpToPixel(5f, BasicConfig.getInstance().getAppContext());
                float margRight = ResolutionUtils.convertDpToPixel(5f, BasicConfig.getInstance().getAppContext());
                CustomImageSpan mirrorSpan = new CustomImageSpan(tinyVideoIcon, DynamicDrawableSpan.ALIGN_CENTER,
                        margLeft,
                        margRight);
                spannable.setSpan(mirrorSpan, tinyVideoStart, tinyVideoStart + tinVideoIcon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The result is stored on the message instead of returned; callers read
        // channelMessage.spannable afterwards.
        channelMessage.spannable = spannable;
    }

    /**
     * Splits "width*height" and returns height / width clamped to [0.5, 2]. Example: "720*1280"
     * gives 1280/720 ≈ 1.78, kept; "1080*720" gives 0.67; "100*300" gives 3, clamped to 2. A
     * non-number or a string without a second part throws and falls back to 0.75. A zero width
     * makes float division yield infinity, which clamps to 2.
     */
    public static float getRatio(String dpi) {
        try {
            float r;
            String[] strings = dpi.split("\\*");
            float x = Float.parseFloat(strings[0]);
            float y = Float.parseFloat(strings[1]);
            r = y / x;
            if (r > 2f) {
                r = 2f;
            } else if (r < 0.5f) {
                r = 0.5f;
            }
            return r;
        } catch (Throwable e) {
            return 0.75f;
        }
    }

    /**
     * Builds the nickname, any tail medal notes and the " 来了" ending, which the nearby prefix may
     * extend and heat-activity text may replace, then adds the nick span, color, knight icon and a
     * VIP icon in front. A null info yields just the ending with no spans.
     */
    public static SpannableStringBuilder generateEnterSpannable(ChannelMessage info) {
        String endClause = " 来了";
        if (info == null)
            return new SpannableStringBuilder(endClause);

        int knightId = 0;
        StringBuilder strBuffer = new StringBuilder(info.nickname);
        Set<Map.Entry<Integer, HashMap<Integer, MedalBaseEntry>>> mapSet = info.medalEntryList.entrySet(); //获取map集合的映射
        for (Map.Entry<Integer, HashMap<Integer, MedalBaseEntry>> item : mapSet) {//each集合
            HashMap<Integer, MedalBaseEntry> userMedalEntryListHashMap = item.getValue();//每个集合里面的item
            Set<Map.Entry<Integer, MedalBaseEntry>> userMedalEntrySet = userMedalEntryListHashMap.entrySet();//对每个item的entrylist进行迭代
            // Every group in medalEntryList is walked; each entry of parser type 5 appends its
            // note and overwrites knightId, so with several such entries the id kept is from
            // whichever is visited last in HashMap order.
            for (Map.Entry<Integer, MedalBaseEntry> item2 : userMedalEntrySet) {
                MedalBaseEntry medalBaseEntry = item2.getValue();
                if (medalBaseEntry.getParserType() == 5) {//如果是tail的勋章Type（勋章墙）
                    strBuffer.append(medalBaseEntry.getNote());
                    knightId = ((MedalTailEntry) medalBaseEntry).getUserMedalWallMaxPriorityId();//记录该勋章墙墙ID
                }
            }
        }

        // Example: nickname "Tom" with one tail note "X" gives "TomX 来了".
        String content = strBuffer.append(endClause).toString();

        boolean isMatch = false;
        boolean isEndorsementGroup = info.isEndorsementGroup;
        MLog.debug(TAG, "#generateEnterSpannable isMatch = %s, isEndorsementGroup = %s, isHeatActMsg = %s", isMatch, isEndorsementGroup, info.isHeatActMsg);
        //用来显示用户从附近进入的标签
        String strFrom = "";
        // The "from" tail value is read only when the key is present, so strFrom stays empty
        // otherwise.
        if (info.tailMap.containsKey("from")) {
            strFrom = info.tailMap.get("from");
        }
        // The prefix is added only when "from" is the text "6", the message is not from an
        // endorsement group, and the chat-screen diversity core enables it.
        if (String.valueOf(6).equals(strFrom) && !isEndorsementGroup && ICoreManagerBase.getCore(IChatScreenDiversity.class).enableNearByEnterChannelMessage()) {
            content = "附近的 " + content;
        }

        // 热点活动最新消息
        if (info.isHeatActMsg) {
            // Heat-activity messages discard everything built so far, nickname, notes and prefix
            // included, and show info.text as is; the nick span below then applies only if that
            // text contains the nickname.
            content = info.text;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        // Takes the first occurrence of the nickname, which after the nearby prefix sits a few
        // characters in rather than at 0. When it is found, end cannot pass the length, so the
        // span is skipped only when the nickname is absent.
        int start = spannable.toString().indexOf(info.nickname);
        int end = start + info.nickname.length();

        if (start >= 0 && end <= spannable.toString().length()) {
            ClickableSpan nickHandler = new NickClickableSpan(true, info.uid, (String) info.tailMap.get("hdid"), isOtherChannelMessage(info.sid));
            spannable.setSpan(nickHandler, start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(ChannelMessage.nickColor));
        spannable.setSpan(colorSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //拼贴各种勋章
        // 骑士墙
        if (knightId > 0) { //该用户有骑士勋章
            int knightStartIndex = spannable.toString().indexOf("[knight]");
            if (knightStartIndex > -1) {
                int marginLeft = 0;
                int marginRight = 0;
                // A known medal drawable is drawn at mMedalIconSize with tail margins; otherwise
                // the default bitmap is shrunk to 1x1 pixel with zero margins, which in effect
                // hides the marker text instead of leaving "[knight]" visible.
                Drawable knightDrawable = PublicMessageHelper.getMedalDrawable(knightId);
                if (knightDrawable != null) {
                    marginLeft = PublicChatUtils.tailMarginLeft;
                    marginRight = PublicChatUtils.tailMarginRight;
                    knightDrawable.setBounds(0, 0, mMedalIconSize, mMedalIconSize);
                } else {
                    knightDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), R.drawable.xunzhang_default_bitmap);
                    if (knightDrawable != null) {
                        knightDrawable.setBounds(0, 0, 1, 1);
                    }
                }
                CustomImageSpan customImageSpan = new CustomImageSpan(knightDrawable,
                        DynamicDrawableSpan.ALIGN_CENTER,
                        marginLeft,
                        marginRight);
                spannable.setSpan(customImageSpan, knightStartIndex, knightStartIndex
                        + "[knight]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //王国VIP
        ChatMedalInfo medalInfo = OnepieceVipManager.getInstance().checkIsVip(info.uid);
        // A VIP result yields an icon drawn at its intrinsic size with 0 left and 4dp right
        // margin.
        if (medalInfo != null) {
            String imgKey = medalInfo.imgKey;
            int resource = PublicMessageHelper.getChatMedalImgId(imgKey);
            Drawable drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), resource);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The icon gets its own "[imgKey]" builder and the message is appended behind it,
                // placing the icon before the whole line; appending a Spanned into a
                // SpannableStringBuilder carries its spans across, shifted by the prefix length.
                SpannableStringBuilder iconBuilder = new SpannableStringBuilder("[" + imgKey + "]");
                float left = ResolutionUtils.convertDpToPixel(4f, BasicConfig.getInstance().getAppContext());
                iconBuilder.setSpan(new CustomImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER, 0f, left), 0, iconBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable = iconBuilder.append(spannable);
            }
        }

        MLog.debug(TAG, "#generateEnterSpannable spannable = %s", spannable.toString());
        return spannable;
    }

    /**
     * Width and height are in dp; any zero argument returns null without loading. Negative sizes
     * still load the drawable but skip setBounds, leaving the bounds as the loader set them. For
     * example (res, 16, 16) gives a 16dp square in pixels.
     */
    public static Drawable createBusinessIconDrawable(int iconResId, int width, int height) {
        if (0 == iconResId || 0 == width || 0 == height)
            return null;

        Drawable iconDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), iconResId);
        if (iconDrawable != null) {
            if (width > 0 && height > 0) {
                iconDrawable.setBounds(0, 0, (int) ResolutionUtils.convertDpToPixel(width, BasicConfig.getInstance().getAppContext()), (int) ResolutionUtils.convertDpToPixel(height, BasicConfig.getInstance().getAppContext()));
            }
        }
        return iconDrawable;
    }

    /**
     * 是否是 主播 所有 订阅频道消息（黄底色）.
     */
    public static boolean isOtherChannelMessage(long sid) {
        // True when sid is in ChannelApi's list of subscribed multi-channel ids.
        return ChannelApi.Factory.get().getSubscribedMutiChannelSSidList().contains(sid);
    }

    /**
     * Returns true for any message, so the noble icon branch in
     * appendChannelMessageForTinyVideoEnter is always taken.
     */
    public static boolean isShowIcon(ChannelMessage info) {
        return true;
    }


    /**
     * 是否普通的进场消息
     *
     * @param msg 消息体
     * @return 是否普通的进场消息
     */
    public static boolean isNormalEnter(ChannelMessage msg) {
        // Only EnterChannelMessage instances can be normal. Non-empty tags disqualify the message
        // only when isLoginUserLoveLive() is true; after that, a match on any of the tiny-video,
        // "from" 21, endorsement-group or templateId checks also makes it not normal.
        if (msg instanceof EnterChannelMessage) {
            if (!FP.empty(msg.tagsList)) {
                IMobileLiveCore mobileLiveCore = CoreFactory.getCore(IMobileLiveCore.class);
                if (mobileLiveCore.isLoginUserLoveLive()) {
                    return false;
                }
            }
            if (isTinyVideoEnter(msg)) {
                return false;
            }
            if (isFromSoundPlayEnter(msg)) {
                return false;
            }
            if (isEndorsementGroupEnter(msg)) {
                return false;
            }
            if (isComeFromChatRoom(msg)) {
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * 是否代言团进场
     */
    public static boolean isEndorsementGroupEnter(ChannelMessage msg) {
        MLog.debug(TAG, "#isEndorsementGroupEnter isEndorsementGroup = %s", msg.isEndorsementGroup);
        if (msg.isEndorsementGroup) {
            return true;
        }
        return false;
    }

    /**
     * 是否从聊天室进入
     */
    public static boolean isComeFromChatRoom(ChannelMessage msg) {
        String strTemplateId = msg.tailMap.get("templateId");
        // Exact string match on the templateId tail value; a missing key gives null, which equals
        // treats as false.
        if ("99999998".equals(strTemplateId)) {
            return true;
        }
        return false;
    }

    public static boolean isComeFromZhuiKan(ChannelMessage msg) {
        // Reads "fromAppId" (into a variable named strTemplateId) and matches "yylite" exactly.
        String strTemplateId = msg.tailMap.get("fromAppId");
        if ("yylite".equals(strTemplateId)) {
            return true;
        }
        return false;
    }

    /**
     * 是否从小视频进入
     */
    public static boolean isTinyVideoEnter(ChannelMessage msg) {
        // The tail value is JSON for TinyVideoEnterInfo. A missing key gives null, which Gson
        // turns into a null result, and malformed JSON is swallowed by the catch, so both count as
        // not a tiny-video entry, as does a parsed resId of 0.
        String fromTinyVideoEnter = msg.tailMap.get("fromTinyVideoEnter");
        TinyVideoEnterInfo tinyVideoEnterInfo = null;
        try {
            Gson gson = new Gson();
            tinyVideoEnterInfo = gson.fromJson(fromTinyVideoEnter, TinyVideoEnterInfo.class);
        } catch (Throwable e) {
        }
        if (tinyVideoEnterInfo == null || tinyVideoEnterInfo.resId == 0) {
            return false;
        }
        return true;
    }

    /**
     * 是否从SoundPlay进入
     */
    public static boolean isFromSoundPlayEnter(ChannelMessage msg) {
        String enterType = msg.tailMap.get("from");
        // Like the two checks below, compares the "from" tail value with the decimal text of a
        // code, here "21"; a missing key never matches.
        if (String.valueOf(21).equals(enterType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是直接进入聊天室
     */
    public static boolean isFromChatRoomEnter(ChannelMessage msg) {
        String enterType = msg.tailMap.get("from");
        // Same pattern with the text "108".
        if (String.valueOf(108).equals(enterType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否从曝光卡片进入
     */
    public static boolean isExposureCardEnter(ChannelMessage msg) {
        String enterType = msg.tailMap.get("from");
        // Same pattern with the text "110".
        if (String.valueOf(110).equals(enterType)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAsyncContentFlow(ChannelMessage message) {
        if (message.tailMap.containsKey("isAsyncContentFlow")) {
            String isAsyncContentFlow = message.tailMap.get("isAsyncContentFlow");

            // Only the exact string "1" counts; a present key with any other value, or null,
            // returns false.
            if (isAsyncContentFlow != null && isAsyncContentFlow.equals("1")) {

                // Logs the message's current spannable so the async case can be traced.
                MLog.info(TAG, "is async content flow, spannable: " + message.spannable);

                return true;
            }
        }

        return false;
    }

    public static String fixXmlString(String string) {
        // Null and empty strings are returned unchanged. Example: "a &lt;b&gt; &quot;c&quot;"
        // becomes "a <b> \"c\"".
        if (string == null || string.length() == 0) {
            return string;
        }

        try {
            // These are regex replacements, but the patterns hold no special characters, so they
            // act as plain text replacement. "&amp;" is not unescaped.
            string = string.replaceAll("&lt;", "<");
            string = string.replaceAll("&gt;", ">");
            string = string.replaceAll("&apos;", "'");
            string = string.replaceAll("&quot;", "\"");

        } catch (Throwable throwable) {
            // A failure is logged and the string is returned with whichever replacements already
            // ran.
            MLog.error("XmlFilter", "fixXmlString error!" + throwable);
        }

        return string;
    }
}
