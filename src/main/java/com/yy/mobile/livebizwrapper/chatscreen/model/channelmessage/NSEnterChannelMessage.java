/*
 * Enter-channel chat message with a noble flag. The flag survives copying, and the message view
 * gets padding and a template background.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.content.Context;
import android.widget.TextView;

import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.channel.ChannelMessage;

@DontProguardClass
public class NSEnterChannelMessage extends ChannelMessage {
    public boolean isNoble = false;
    public NSEnterChannelMessage() {
    }

    public NSEnterChannelMessage(NSEnterChannelMessage message) {
        super(message);
        // Copies isNoble on top of the base copy, so copies keep the flag.
        this.isNoble = message.isNoble;
    }

    @Override
    public void decorateMsgBgStyle(Context context, TextView msgTv) {
        // Uses the same 6dp horizontal and 2dp vertical padding as gift messages, with a fixed
        // background drawable.
        msgTv.setPadding((int) ResolutionUtils.convertDpToPixel(6, context), (int) ResolutionUtils.convertDpToPixel(2, context), (int) ResolutionUtils.convertDpToPixel(6, context), (int) ResolutionUtils.convertDpToPixel(2, context));
        msgTv.setBackgroundResource(R.drawable.lr_game_template_gift_text_bg);
    }
}
