/*
 * Chat message whose text carries placeholder flags that are drawn as images.
 * isFlowerChinneMessage tells whether a string contains the flag. getSpannableString covers each
 * occurrence with an image span built from one drawable resource.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DontProguardClass;
import com.yymobile.core.channel.ChannelMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@DontProguardClass
public class FlowerChinneMessage extends ChannelMessage {
    public static final String REPLACE_IMGE_FLAG = "REPLACE_IMGE_FLAG";

    public static boolean isFlowerChinneMessage(String text) {
        // find matches the flag anywhere in the text, not only as the whole string.
        Pattern pattern = Pattern.compile(REPLACE_IMGE_FLAG);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    public SpannableString getSpannableString(Context context, int id) {
        SpannableString sp = new SpannableString(text);
        String temp = this.text;
        Pattern pattern = Pattern.compile(REPLACE_IMGE_FLAG);
        Matcher matcher = pattern.matcher(temp);
        while (matcher.find()) {
            // A new Drawable is fetched for each match, so every span gets its own instance with
            // its own bounds.
            Drawable drawable = context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 注意这一句话，不可少，否则只显示一个图片的空间
            CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2.0f);
            // The span covers exactly the flag's characters, so the image is drawn in place of
            // that text.
            sp.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
