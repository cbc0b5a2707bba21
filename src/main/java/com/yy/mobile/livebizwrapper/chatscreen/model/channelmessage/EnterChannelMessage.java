/*
 * Chat message announcing that a user entered the channel. It shows no formatted nick, can rewrite
 * its text for one entry source, and is dropped before parsing when the nickname is blank or when
 * config hides enter messages in the filtered scenes.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.yy.mobile.livebasebiz.IChatScreenDiversity;
import com.yy.mobile.util.DontProguardClass;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.IPublicChatConfig;

/**
 * 用户进入频道消息
 */
@DontProguardClass
public class EnterChannelMessage extends ChannelMessage {

    public EnterChannelMessage() {
    }

    public EnterChannelMessage(EnterChannelMessage enterChannelMessage) {
        super(enterChannelMessage);
    }

    @Override
    public String getFormatNick() {
        // Returns an empty string, so no nick prefix is rendered; any name shown comes from text.
        return "";
    }

    public void generateFrom(String from) {
        // Only from equal to "6" rewrites text. It puts the nickname after a "nearby" label when
        // the diversity core enables that, otherwise just the nickname, and always adds a trailing
        // space. Other values leave text unchanged.
        if (String.valueOf(6).equals(from)) {
            IChatScreenDiversity iChatScreenDiversity = ICoreManagerBase.getCore(IChatScreenDiversity.class);
            if (iChatScreenDiversity.enableNearByEnterChannelMessage()) {
                text = "附近的 " + nickname + " ";
            } else {
                text = "" + nickname + " ";
            }

        }
    }

    @Override
    public boolean onInterceptBeforeParse(IPublicChatConfig config) {
        //intercept it if nick is empty
        if (TextUtils.isEmpty(nickname.trim())) {
            // A nickname of only whitespace counts as empty and is intercepted.
            return true;
        }
        // In a mobile-live login or when the user is channel OW, the config flag decides; outside
        // those scenes the message always passes.
        if (isNeedFilterScene(config)) {
            if (!config.isShowEnterMsg())
                return true;
        }
        return false;
    }

    private boolean isNeedFilterScene(IPublicChatConfig config) {
        boolean flag = config.loginMobileLive() || isChannelOw();
        return flag;
    }

    private boolean isChannelOw() {
        // With no ChannelLoginPowerApi instance, the user is treated as not OW.
        if (ChannelLoginPowerApi.Factory.get() != null) {
            return ChannelLoginPowerApi.Factory.get().isChannelOW();
        }
        return false;
    }

    @Override
    public void decorateMsgBgStyle(Context context, TextView msgTv) {}
}
