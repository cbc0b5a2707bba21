/*
 * Rewrites a public-chat message's SpannableStringBuilder in place. parseCommonMedal,
 * parseNobleLevel and parseRoleLevel each look for a bracketed token ("[imgKey]", "[noblelv]",
 * "[role]"). Each either covers the token with a CustomImageSpan, taking its left and right gaps
 * from getMedalMarginLeft/Right, or deletes it from sb and mirrors that deletion in the
 * ChannelMessage's medals and text fields. Each parser searches sb afresh, so a token deleted by
 * one changes the neighbouring characters, and so the margins, seen by the next. Role icons come
 * through RoleMobuleUtil, emotion codes are checked through NobleEmotionParser, and parseNickname
 * adds the text and nickname colours.
 */
package com.yy.mobile.livebizwrapper.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper;
import com.yy.mobile.livebizwrapper.chatscreen.parser.NobleEmotionParser;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChatMedalInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RichText 相关
 */
public class RichTextUtil {

    private static final String TAG = "RichTextUtil";

    /**
     * 获取勋章的左间隔，前面紧挨另一个勋章时间隔更小
     */
    public static int getMedalMarginLeft(String medals, int start) {
        // Margins are in dp; callers convert them to pixels. An index of 0, or one at or past the
        // end, gives 0, so a token at the very start gets no left gap. Otherwise the result is 3
        // when the preceding character is ']' (another token sits right before) and 4 when it is
        // not. E.g. in "[a][b]x", start 3 follows ']' and yields 3.
        if (start > 0 && start < medals.length()) {
            if (medals.charAt(start - 1) == ']') {
                return 3;
            } else {
                return 4;
            }
        }
        return 0;
    }

    public static int getMedalMarginRight(String medals, int end) {
        // Mirror of the left margin, looking at the character at end, the first one after the
        // token: 3 when it is '[', 4 otherwise, and 0 when end is 0 or at or past the end. E.g. in
        // "[a][b]x", end 3 sees '[' and yields 3, while end 6 sees 'x' and yields 4.
        if (end > 0 && end < medals.length()) {
            if (medals.charAt(end) == '[') {
                return 3;
            } else {
                return 4;
            }
        }
        return 0;
    }

    /**
     * <b>Description 用ImageSpan替换常用勋章字符串,如移动系/VIP3/网游达人 等描述
     * 替换为图片方便 缩放及控制边距
     */
    public static SpannableStringBuilder parseCommonMedal(ChannelMessage item, SpannableStringBuilder sb, boolean isIconVisible) { //chatMedal显示是否开启
        // Indices below are taken from this snapshot of the text, refreshed after each removal from sb.
        String strMsg = sb.toString();
        // 普通勋章名字  V3,达人
        for (ChatMedalInfo chatMedalInfo : item.commonMedals) {
            // Null entries are skipped, and for each medal only the first occurrence of its token
            // in strMsg is touched.
            if (chatMedalInfo == null) {
                continue;
            }
            String commonMedalName = chatMedalInfo.imgKey;
            int medalId = PublicMessageHelper.getChatMedalImgId(commonMedalName);
            // The search key includes the brackets, so imgKey "v3" matches "[v3]" but not a bare
            // "v3" in the text.
            commonMedalName = '[' + commonMedalName + ']';
            Drawable drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), medalId);
            int headIndex = strMsg.indexOf(commonMedalName);
            // The token must be found and must not end at the last character of the text; one
            // ending exactly at strMsg.length() is left as plain text. E.g. "[v3]" at 0 in
            // "[v3]hi" ends at 4 < 6 and is processed.
            if (headIndex >= 0 && (headIndex + commonMedalName.length() < strMsg.length())) {
                // With a drawable and icons enabled, the token stays in the text and is drawn as
                // the image at its intrinsic size; in every other case it is deleted.
                if (drawable != null && isIconVisible) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    int leftPadding = getMedalMarginLeft(strMsg, headIndex);
                    int rightPadding = getMedalMarginRight(strMsg, headIndex + commonMedalName.length());
                    CustomImageSpan span = new CustomImageSpan(drawable, 2, ResolutionUtils.convertDpToPixel(leftPadding, getContext()), ResolutionUtils.convertDpToPixel(rightPadding, getContext()));
                    sb.setSpan(span, headIndex, headIndex + commonMedalName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Deleting shifts everything after headIndex, so strMsg is re-read here, and
                    // later medal searches and margins use the shortened text.
                    sb.replace(headIndex, headIndex + commonMedalName.length(), "");
                    strMsg = sb.toString();
                    // item.medals is edited at the same offsets as sb, guarded so the end offset
                    // stays within its length. item.text loses every occurrence of the token, not
                    // just the first.
                    if (item.medals.length() >= headIndex + commonMedalName.length()) {
                        item.medals.replace(headIndex, headIndex + commonMedalName.length(), "");
                    }
                    item.text = item.text.replace(commonMedalName, "");
                }
            }
        }
        return sb;
    }

    /**
     * 贵族等级替换显示
     */
    public static SpannableStringBuilder parseNobleLevel(final ChannelMessage item, SpannableStringBuilder sb, boolean isIconVisible) {
        // Runs only when the user has a noble or vulgar level, and the noble level wins when both
        // are positive. Only the first "[noblelv]" is handled.
        String strMsg = sb.toString();
        if (item.nobleLevel > 0 || item.vulgarLevel > 0) {
            final String stamp = "[noblelv]";
            int headIndex = sb.toString().indexOf(stamp);
            if (headIndex > -1) {
                Drawable nobleDrawable = null;
                int drawResId = 0;
                if (item.nobleLevel > 0) {
                    drawResId = PublicChatUtils.getPublicNobleMedalIcon(item.nobleLevel);
                } else {
                    drawResId = PublicChatUtils.getPublicNobleMedalIcon(item.vulgarLevel);
                }

                // A non-positive resource id leaves nobleDrawable null. The token is then neither
                // spanned nor removed and stays in the text as typed.
                if (drawResId > 0) {
                    nobleDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), drawResId);
                }
                if (nobleDrawable != null) {
                    if (isIconVisible) {
                        // Unlike common medals, the noble icon gets fixed nobleIconWidth by
                        // nobleIconHeight bounds instead of its intrinsic size.
                        nobleDrawable.setBounds(0, 0, PublicChatUtils.nobleIconWidth, PublicChatUtils.nobleIconHeight);
                        int leftPadding = getMedalMarginLeft(strMsg, headIndex);
                        int rightPadding = getMedalMarginRight(strMsg, headIndex + stamp.length());
                        CustomImageSpan span = new CustomImageSpan(nobleDrawable, 2, ResolutionUtils.convertDpToPixel(leftPadding, getContext()), ResolutionUtils.convertDpToPixel(rightPadding, getContext()));
                        sb.setSpan(span, headIndex, headIndex + stamp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // Hidden icons remove the token from sb, from item.medals at the same
                        // offsets, and from every place in item.text.
                        sb.replace(headIndex, headIndex + stamp.length(), "");
                        item.medals.replace(headIndex, headIndex + stamp.length(), "");
                        item.text = item.text.replace(stamp, "");
                    }
                }
            }
        }
        return sb;
    }

    /**
     * 运营/频道管理/频道主等角色权限替换显示
     */
    public static SpannableStringBuilder parseRoleLevel(final ChannelMessage item, SpannableStringBuilder sb, boolean isIconVisible) {
        // Only the first "[role]" token is handled. Its icon comes from the user's channel admin
        // role via RoleMobuleUtil and is drawn at 16 by 15 dp.
        String strMsg = sb.toString();
        final String stamp = "[role]";
        int headIndex = sb.toString().indexOf(stamp);
        if (headIndex > -1) {
            Drawable roleDrawable = RoleMobuleUtil.getModuleDrawable(item.uid);
            int ins_width = (int) ResolutionUtils.convertDpToPixel(16, getContext());
            int ins_height = (int) ResolutionUtils.convertDpToPixel(15, getContext());
            // A missing drawable (no admin info, or a role with no icon) is treated like hidden
            // icons: the token is deleted, not left in the text.
            if (null != roleDrawable && isIconVisible) {
                roleDrawable.setBounds(0, 0, ins_width, ins_height);
                int leftPadding = getMedalMarginLeft(strMsg, headIndex);
                int rightPadding = getMedalMarginRight(strMsg, headIndex + stamp.length());

                CustomImageSpan span = new CustomImageSpan(roleDrawable, 2, ResolutionUtils.convertDpToPixel(leftPadding, getContext()), ResolutionUtils.convertDpToPixel(rightPadding, getContext()));
                sb.setSpan(span, headIndex, headIndex + stamp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.replace(headIndex, headIndex + stamp.length(), "");
                item.medals.replace(headIndex, headIndex + stamp.length(), "");
                item.text = item.text.replace(stamp, "");
            }

        }
        return sb;
    }

    /**
     * 过滤表情
     */
    public static String filterEmotion(String msg) {
        // Returns "" for null or empty input, and also whenever no recognised emotion code is
        // found, so the rest of the message is dropped in that case.
        String _msg = "";
        if (TextUtils.isEmpty(msg)) {
            return _msg;
        }
        StringBuilder sb = new StringBuilder();
        // A code is '#' plus exactly two digits. The matcher scans the original msg even though
        // msg is reassigned inside the loop.
        String regex = "#\\d{2}";
        Pattern mPattern = Pattern.compile(regex);
        Matcher m = mPattern.matcher(msg);
        String uri = "";
        while (m.find()) {
            uri = NobleEmotionParser.getInstance().getChatEmotionUri(m.group());
            // Codes with no URI are left in msg. A recognised code is appended to sb on every
            // match, and replace removes all of its occurrences from msg at once.
            if (!TextUtils.isEmpty(uri)) {
                sb.append(m.group());
                if (msg.indexOf(m.group()) != -1) {
                    msg = msg.replace(m.group(), "");
                }
            }
        }
        // Each code is 3 characters, so the 9/6/3 cut-offs keep at most the first three recognised
        // codes, placed in front of the remaining text. E.g. "hi#01#02" with both codes known
        // gives sb "#01#02", msg "hi" and result "#01#02hi".
        if ((sb).toString().length() >= 9) {
            _msg = sb.substring(0, 9) + msg;
        } else if ((sb).toString().length() >= 6) {
            _msg = sb.substring(0, 6) + msg;
        } else if ((sb).toString().length() >= 3) {
            _msg = sb.substring(0, 3) + msg;
        }
        return _msg;
    }

    /**
     * 分类别设置公聊昵称 与 文本颜色
     */
    public static SpannableStringBuilder parseNickname(ChannelMessage item, SpannableStringBuilder sb, int nickNameColor, int textColor) {
        // A null builder is returned as null.
        if (sb == null) {
            return sb;
        }
        // The whole message gets textColor first, then the first occurrence of the nickname gets
        // its own colour span over it. An empty nickname leaves only the text colour.
        sb.setSpan(new ForegroundColorSpan(textColor), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(item.nickname)) {
            int start = sb.toString().indexOf(item.nickname);
            if (start >= 0 && start < sb.length()) {
                sb.setSpan(new ForegroundColorSpan(nickNameColor), start, start + item.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    /**
     * Application context from BasicConfig, used for every dp-to-pixel conversion here.
     */
    private static Context getContext() {
        return BasicConfig.getInstance().getAppContext();
    }
}
