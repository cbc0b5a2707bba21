/*
 * Abstract base for models that build a Spannable from a channel message and medal entry, holding
 * a Context set through initialize.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.model;

import android.content.Context;
import android.text.Spannable;

import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

public abstract class BaseMedalModel {
    /**
     * Null until initialize is called.
     */
    protected Context mContext;

    protected boolean isIcnShow = true;

    public void initialize(Context context) {
        mContext = context;
    }

    public abstract Spannable getSpannable(ChannelMessage chatMessage, Spannable messageSp, MedalBaseEntry infoEntry);

}
