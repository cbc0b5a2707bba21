/*
 * Static facade that passes chat-screen requests to the IPublicMessageToLivePlugin core looked up
 * through CoreFactory, so callers work whether or not that core is registered. Each plugin method
 * checks for the core and, when it is present, calls the same-named method with the same arguments
 * and returns its result. When the core is absent it logs at info level under TAG and falls back:
 * 0 for medal image ids, null for views, drawables and icon paths, the unchanged input for the
 * medal spannable, and nothing for void calls. setSlipParam instead goes to ISlipChannelCore and
 * does nothing, without logging, when that core is absent. The class keeps no mutable state.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;

import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.richtext.XmlChannelMessage;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.channel.slipchannel.ISlipChannelCore;
import com.yymobile.core.channel.slipchannel.SlipParam;

public class PublicMessageHelper {

    /**
     * Log tag for the info lines written whenever the plugin core is missing.
     */
    private static final String TAG = "PublicMessageHelper";

    /**
     * 客户端展示风格
     */
    public static final String KEY_CLIENT_SHOW_STYLE_TAG_ONE = "1";
    public static final String KEY_CLIENT_SHOW_STYLE_TAG = "client_show_style_tag";
    public static final String KEY_CLIENT_SHOW_STYLE_FIGHT_SELF = "6";
    public static final String KEY_CLIENT_SHOW_STYLE_FIGHT_OTHER = "7";

    /**
     * 业务类型：友邻
     */
    public static final String NeighborGiftKey = "client_biz_type";
    /**
     * Value paired with NeighborGiftKey; NeighBorTag below is display text rather than a key.
     */
    public static final String NeighborGiftValue = "neighbor";
    public static final String NeighBorTag = "通过友邻";

    //礼物模版id键值
    public static final String KEY_GIFT_TEMPLATE_TYPE = "gift_template_type";
    /**
     * 获取勋章相关
     */
    public static int getChatMedalImgId(String priority) {
        // With no plugin core the result is 0 rather than an exception, so 0 is the no-image
        // answer callers receive.
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            return CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    getChatMedalImgId(priority);
        }
        MLog.info(TAG, " getChatMedalImgId return 0");
        return 0;
    }

    /**
     * 直播间分享引导气泡
     */
    public static View getShareBubbleView(Context context) {
        // Null when the plugin core is missing, so a caller adding this view to a layout needs a
        // null check.
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            return CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    getShareBubbleView(context);
        }
        MLog.info(TAG, " getShareBubbleView return null");
        return null;
    }

    public static void closeLivePushRedDot() {
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    closeLivePushRedDot();
        } else {
            // Without the core this only logs; no red-dot state is touched here.
            MLog.info(TAG, "closeLivePushRedDot");
        }
    }

    public static Drawable getMedalDrawable(int medal) {
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            return CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    getMedalDrawable(medal);
        }
        // The medal id goes into the log through the %d placeholder, so a missing drawable can be
        // traced to its id.
        MLog.info(TAG, "getMedalDrawable %d", medal);
        return null;
    }

    public static void onReceivePublicChatMessage(boolean isSuper, PublicChatMessage message) {
        // isSuper and the message are handed over unchanged; without the core the message is
        // logged as received and otherwise dropped.
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    onReceivePublicChatMessage(isSuper, message);
        } else {
            MLog.info(TAG, "onReceivePublicChatMessage ");
        }
    }

    public static void onNickNameClick(long uid, String nickName) {
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    onNickNameClick(uid, nickName);
        } else {
            MLog.info(TAG, "onNickNameClick ");
        }
    }

    public static void setSlipParam(int from, SlipParam param) {
        // Uses a different core than the other methods, and a missing core is skipped silently
        // with no log line.
        ISlipChannelCore slipChannel = CoreFactory.getCore(ISlipChannelCore.class);
        if (null != slipChannel) {
            slipChannel.setSlipParam(from, param);
        }
    }

    public static void enterChannelTextRequest(String text, String tinyVideoInfo, String from) {
        // text, tinyVideoInfo and from pass through untouched; this class does no validation of
        // them.
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    enterChannelTextRequest(text, tinyVideoInfo, from);
        } else {
            MLog.info(TAG, "enterChannelTextRequest ");
        }
    }

    public static void parserPenetrateInfoV4(ChannelMessage channelMessage, XmlChannelMessage xmlChannelMessage, String msg) {
        // Parsing happens entirely in the plugin; without it, channelMessage and xmlChannelMessage
        // are left exactly as passed in.
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    parserPenetrateInfoV4(channelMessage, xmlChannelMessage, msg);
        } else {
            MLog.info(TAG, "parserPenetrateInfoV4 ");
        }
    }

    public static void forceToPenetrateInfoEntry(ChannelMessage channelMessage) {
        // Like the parse call above, any change to channelMessage comes only from the plugin; the
        // fallback leaves it as it was.
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    forceToPenetrateInfoEntry(channelMessage);
        } else {
            MLog.info(TAG, "forceToPenetrateInfoEntry ");
        }
    }

	public static Spannable getSpannableFromCommonMedalModel(Context context, Spannable spannable, ChannelMessage channelMessage) {
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            return CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    getSpannableFromCommonMedalModel(context, spannable, channelMessage);
        } else {
            MLog.info(TAG, "getSpannableFromCommonMedalModel ");
        }
        // Fallback returns the caller's own spannable, so without the plugin the message text
        // shows with no medal decoration rather than failing.
        return spannable;
    }
    public static String getGiftIconPathFromGiftConfigParser(int id) {
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            return CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    getGiftIconPathFromGiftConfigParser(id);
        } else {
            MLog.info(TAG, "getGiftIconPathFromGiftConfigParser ");
        }
        // Null here means no icon path, whether because the core is missing or because the plugin
        // itself returned null.
        return null;
    }
    public static void showLoginByBaseFragmentApi(Context context, long uid, String nickName, boolean followIfLoginSuceess, LoginEntranceType enterType) {

        // All five arguments, including the follow-after-login flag and entry type, go to the
        // plugin, which decides how the login is shown.
        if (CoreFactory.getCore(IPublicMessageToLivePlugin.class) != null) {
            CoreFactory.getCore(IPublicMessageToLivePlugin.class).
                    showLoginByBaseFragmentApi(context, uid, nickName, followIfLoginSuceess, enterType);
        } else {
            MLog.info(TAG, "showLoginByBaseFragmentApi ");
        }
    }
}
