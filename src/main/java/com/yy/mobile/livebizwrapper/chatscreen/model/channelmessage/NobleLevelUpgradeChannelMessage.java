/*
 * A noble level-upgrade chat message whose text may contain the REPLACE_IMGE_FLAG marker.
 * getSpannableString covers each marker with an image span drawn from a drawable resource the
 * caller supplies. imageUri and sex travel with the message through the copy constructor and
 * toString.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.channel.ChannelMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@DontProguardClass
public class NobleLevelUpgradeChannelMessage extends ChannelMessage {

    public NobleLevelUpgradeChannelMessage() {
        super();
    }

    public NobleLevelUpgradeChannelMessage(NobleLevelUpgradeChannelMessage oldMsg) {
        super(oldMsg);
        imageUri = oldMsg.imageUri;
        sex = oldMsg.sex;
    }

    public String imageUri;

    public int sex;

    public static final String REPLACE_IMGE_FLAG = "REPLACE_IMGE_FLAG";

    /**
     * Each match gets its own Drawable loaded from placeHolderResId, sized to its intrinsic bounds
     * and wrapped in a CustomImageSpan over exactly the marker characters, so the marker text
     * itself is replaced on screen. Example: in "A REPLACE_IMGE_FLAG B" the marker spans 2 to 19.
     * With no marker, the text comes back with no spans.
     */
    public SpannableString getSpannableString(Context mContext, int placeHolderResId) {

        SpannableString spanString = new SpannableString(text);

        // The marker contains only letters and underscores, so compiling it as a regex still
        // matches it literally.
        Pattern pattern = Pattern.compile(REPLACE_IMGE_FLAG);
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            Drawable drawable = mContext.getResources().getDrawable(placeHolderResId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2, ResolutionUtils.convertDpToPixel(5, mContext));
            spanString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanString;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChannelMessage{");
        sb.append(" nickname='").append(nickname).append('\'');
        sb.append(", text='").append(text).append('\'');
        sb.append(", uid=").append(uid);
        sb.append(", sid=").append(sid);
        sb.append(", nobleLevel=").append(nobleLevel);
        sb.append(", imageUri=").append(imageUri);
        sb.append(", sex=").append(sex);
        sb.append('}');
        return sb.toString();
    }
}
