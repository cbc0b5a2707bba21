/*
 * A noble chat message whose only own behaviour is its bubble styling: decorateMsgBgStyle pads the
 * message view and sets a drawable background.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.content.Context;
import android.widget.TextView;

import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.channel.ChannelMessage;

@DontProguardClass
public class NobleTalkChannelMessage extends ChannelMessage {
    public NobleTalkChannelMessage() {
        super();
    }

    public NobleTalkChannelMessage(NobleTalkChannelMessage oldMsg) {
        super(oldMsg);
    }

    /**
     * Padding is 6dp left and right and 2dp top and bottom, converted to pixels for the given
     * context; it replaces any padding the TextView already had.
     */
    @Override public void decorateMsgBgStyle(Context context,TextView msgMsg){
        msgMsg.setPadding((int) ResolutionUtils.convertDpToPixel(6, context), (int) ResolutionUtils.convertDpToPixel(2, context),
                (int) ResolutionUtils.convertDpToPixel(6, context), (int) ResolutionUtils.convertDpToPixel(2, context));
        msgMsg.setBackgroundResource(R.drawable.lr_game_template_gift_text_bg);
    }

}
