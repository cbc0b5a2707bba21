// Stand-in for the live plug-in's noble medal model: draws a noble medal entry's placeholder as
// the project's noble icon of its level (PublicChatUtils), while the icon is to show.
package com.yy.mobile.host;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.yy.mobile.livebizwrapper.chatscreen.parser.BasePublicChatMedalModel;
import com.yy.mobile.livebizwrapper.utils.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.livebizwrapper.utils.PublicChatUtils;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalNobleEntry;

public class HostNobleMedalModel extends BasePublicChatMedalModel {
    @Override
    public Spannable getSpannable(ChannelMessage chatMessage, Spannable messageSp, MedalBaseEntry infoEntry) {
        if (!isIcnShow || !(infoEntry instanceof MedalNobleEntry) || messageSp == null) {
            return messageSp;
        }
        int start = messageSp.toString().indexOf(infoEntry.getNote());
        int icon = PublicChatUtils.getPublicNobleMedalIcon(((MedalNobleEntry) infoEntry).getNobleLevel());
        Drawable drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(mContext, icon);
        if (start < 0 || drawable == null) {
            return messageSp;
        }
        drawable.setBounds(0, 0, PublicChatUtils.nobleIconWidth, PublicChatUtils.nobleIconHeight);
        messageSp.setSpan(new ImageSpan(drawable), start, start + infoEntry.getNote().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return messageSp;
    }
}
