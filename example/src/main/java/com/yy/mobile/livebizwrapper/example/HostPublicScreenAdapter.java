/*
 * Binds one chat message to its row's text view, with the text size picked by a flag that the chat
 * screen sets through setEnlarge before binding.
 */
package com.yy.mobile.livebizwrapper.example;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.yy.mobile.livebizwrapper.chatscreen.AbstractPublicScreenAdapter;
import com.yymobile.core.channel.ChannelMessage;

/** The host's chat rows: the line's spannable (its text when it has none), in the line's style. */
public class HostPublicScreenAdapter extends AbstractPublicScreenAdapter {
    private boolean enlarge;

    public HostPublicScreenAdapter(Context context) {
        super(context);
    }

    @Override
    public void setEnlarge(boolean isEnlarge) {
        enlarge = isEnlarge;
    }

    @Override
    public void onBindView(ChannelMessage message, TextView tvMessage) {
        // The row is 18 sp when enlarged and 14 sp otherwise. The size is set on every bind, so a
        // row always follows the flag's value at bind time.
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, enlarge ? 18 : 14);
        tvMessage.setText(message.spannable != null ? message.spannable : message.text);
        // The background style is applied after the text is set. It uses the context kept by the
        // base adapter.
        message.decorateMsgBgStyle(context, tvMessage);
    }
}
