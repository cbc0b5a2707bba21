// Stand-in for the live plug-in's side of the public chat (IPublicMessageToLivePlugin) and its
// public message core (IPublicMessageCore, which keeps the medal model factory). The plug-in's
// medal data: a user the host gave a noble level gets a noble medal entry (priority 100, id 1)
// with its "[noble]" placeholder before the nick, drawn by the noble medal model it registers
// (HostNobleMedalModel). Gift icons answer from giftIcons. Nick clicks, received chat lines and
// enter-text requests are kept; the login prompt is the host's (HostLogin). The share plug-in's
// bubble is a text view with shareBubbleText (none while that is null). Medal images and the
// slip-channel checks have nothing to show.
package com.yy.mobile.host;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageCore;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageToLivePlugin;
import com.yy.mobile.livebizwrapper.chatscreen.parser.MedalModelFactory;
import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.richtext.XmlChannelMessage;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalNobleEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostPublicMessage implements IPublicMessageToLivePlugin, IPublicMessageCore {
    public static final int NOBLE_PARSER_TYPE = 1;
    public static final String NOBLE_PLACEHOLDER = "[noble]";

    public final Map<Long, Integer> nobleLevels = new ConcurrentHashMap<>();
    public final Map<Integer, String> giftIcons = new ConcurrentHashMap<>();
    /** Nick clicks, as "uid hdid". */
    public final List<String> nickClicks = new CopyOnWriteArrayList<>();
    public final List<ChannelMessage> receivedChats = new CopyOnWriteArrayList<>();
    /** Enter-text requests, as "text|tinyVideoInfo|from". */
    public final List<String> enterTextRequests = new CopyOnWriteArrayList<>();
    public volatile String shareBubbleText = "分享直播间，邀请好友一起看";
    private final HostLogin login;
    private volatile MedalModelFactory medalModelFactory;

    public HostPublicMessage(HostLogin login) {
        this.login = login;
    }

    @Override
    public boolean isSlipChannelIntercept() {
        return false;
    }

    @Override
    public boolean isPopTipWhenSlideChannel() {
        return false;
    }

    @Override
    public int getChatMedalImgId(String url) {
        return 0;
    }

    @Override
    public View getShareBubbleView(Context context) {
        if (shareBubbleText == null) {
            return null;
        }
        TextView bubble = new TextView(context);
        bubble.setText(shareBubbleText);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.rgb(38, 166, 154));
        return bubble;
    }

    @Override
    public void closeLivePushRedDot() {
    }

    @Override
    public Drawable getMedalDrawable(int resId) {
        return null;
    }

    @Override
    public void onReceivePublicChatMessage(boolean isPraise, ChannelMessage channelMessage) {
        receivedChats.add(channelMessage);
    }

    @Override
    public void onNickNameClick(long uid, String title) {
        nickClicks.add(uid + " " + title);
    }

    @Override
    public void enterChannelTextRequest(String url, String scene, String title) {
        enterTextRequests.add(url + "|" + scene + "|" + title);
    }

    @Override
    public void parserPenetrateInfoV4(ChannelMessage channelMessage, XmlChannelMessage xmlChannelMessage, String style) {
    }

    @Override
    public void forceToPenetrateInfoEntry(ChannelMessage message) {
        Integer level = nobleLevels.get(message.uid);
        if (level == null || level <= 0) {
            return;
        }
        HashMap<Integer, MedalBaseEntry> nobleMedals = new HashMap<>();
        nobleMedals.put(1, new MedalNobleEntry(NOBLE_PARSER_TYPE, NOBLE_PLACEHOLDER, level, 0));
        message.medalEntryList.put(100, nobleMedals);
        message.nobleLevel = level;
        message.medals.append(NOBLE_PLACEHOLDER);
    }

    @Override
    public Spannable getSpannableFromCommonMedalModel(Context context, Spannable builder, ChannelMessage channelMessage) {
        return builder;
    }

    @Override
    public String getGiftIconPathFromGiftConfigParser(int id) {
        return giftIcons.get(id);
    }

    @Override
    public void showLoginByBaseFragmentApi(Context context, long uid, String tip, boolean isCheckPush,
                                           LoginEntranceType loginEntranceType) {
        if (context instanceof Activity) {
            login.showPrompt((Activity) context, null);
        }
    }

    @Override
    public void injectMedalModelForMedalModelFactory(MedalModelFactory medalModelFactory) {
        medalModelFactory.injectMedalModel(NOBLE_PARSER_TYPE, HostNobleMedalModel.class);
    }

    @Override
    public void setMedalModelFactory(MedalModelFactory medalModelFactory) {
        this.medalModelFactory = medalModelFactory;
        if (medalModelFactory != null) {
            injectMedalModelForMedalModelFactory(medalModelFactory);
        }
    }

    @Override
    public MedalModelFactory getMealModelFactory() {
        return medalModelFactory;
    }
}
