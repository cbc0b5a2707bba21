/*
 * Calls from the public chat screen into the live plugin. They cover channel-slide checks, medal
 * image ids and drawables, a share bubble view, and closing a red dot. They also report received
 * messages and nickname clicks, request channel entry, parse penetrate info into messages, look up
 * gift icon paths, and show login prompts.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;

import com.yy.mobile.livebizwrapper.chatscreen.parser.MedalModelFactory;
import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.richtext.XmlChannelMessage;
import com.yymobile.core.channel.ChannelMessage;

public interface IPublicMessageToLivePlugin {
    boolean isSlipChannelIntercept();

    //是否支持提示是滑动推流
    boolean isPopTipWhenSlideChannel();
    int getChatMedalImgId(String url);
    View getShareBubbleView(Context context);
    void closeLivePushRedDot();
    Drawable getMedalDrawable(int resId);
    void onReceivePublicChatMessage(boolean isPraise, ChannelMessage channelMessage);
    void onNickNameClick(long uid, String title);
    void enterChannelTextRequest(String url, String scene, String title);
    void parserPenetrateInfoV4(ChannelMessage channelMessage, XmlChannelMessage xmlChannelMessage, String style);
    void forceToPenetrateInfoEntry(ChannelMessage message);
    Spannable getSpannableFromCommonMedalModel(Context context, Spannable builder, ChannelMessage channelMessage);
    String getGiftIconPathFromGiftConfigParser(int id);
    void showLoginByBaseFragmentApi(Context context, long uid, String tip, boolean isCheckPush, LoginEntranceType loginEntranceType);
    /**
     * Lets the plugin fill the given factory with its medal models.
     */
    void injectMedalModelForMedalModelFactory(MedalModelFactory medalModelFactory);
}
