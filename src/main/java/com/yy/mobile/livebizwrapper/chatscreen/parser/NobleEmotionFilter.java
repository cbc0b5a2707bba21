/*
 * Rich-text filter that replaces noble emotion tokens in a chat Spannable with images. Both
 * parseSpannable overloads go to strToEmotion. It finds each '#' plus two-digit token, looks it up
 * in NobleEmotionParser's list and takes the png bitmap from the parser's cache. A cache miss
 * starts a download that fills the cache, so that token only becomes an image on a later pass.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.Spanned;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.richtext.BaseRichTextFilter;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 贵族表情过滤器
 */

public class NobleEmotionFilter extends BaseRichTextFilter {


    private int height;
    private ImageConfig imageConfig;

    public NobleEmotionFilter() {
        height = DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 23);
        imageConfig = new ImageConfig(ImageConfig.ImagePrecision.Big.getWidth(), ImageConfig.ImagePrecision.Big.getHeight());
    }

    /**
     * Matches '#' followed by exactly two digits: in "hi#07!" the token is "#07", and "#123"
     * matches only "#12".
     */
    private Pattern mPattern = Pattern.compile("#\\d{2}");


    /**
     * 将表情key转换成相应的表情图片
     */
    public void strToEmotion(final Spannable spannable) {
        Matcher matcher = mPattern.matcher(spannable);
        // This is null before any config has been parsed; getNobleEmotion then returns null, and
        // no token is replaced.
        List<ChatEmotion> chatEmotions = NobleEmotionParser.getInstance().getChatEmotions();
        while (matcher.find()) {
            ChatEmotion chatEmotion = NobleEmotionParser.getInstance().getNobleEmotion(chatEmotions, matcher.group());
            if (chatEmotion != null) {
                final String uri = chatEmotion.getUrlPngMob();
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("NobleEmotionFilter", "uri = " + uri + " matcher.group() = " + matcher.group());
                Bitmap nobleBitmap = NobleEmotionParser.getInstance().getNobleBitmapFromCache(uri);
                BitmapDrawable drawable = nobleBitmap == null ? null : new BitmapDrawable(nobleBitmap);
                if (drawable != null) {
                    // Left edge 5, with right and bottom at three times the intrinsic size: a
                    // drawable with an intrinsic size of 20x20 gets bounds (5,0,60,60).
                    drawable.setBounds(5, 0, drawable.getIntrinsicWidth() * 3, drawable.getIntrinsicHeight() * 3);
                    CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2);
                    // The span covers exactly the matched token; exclusive-exclusive means text
                    // inserted at either edge is not pulled into the image.
                    spannable.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug("NobleEmotionFilter", " download  uri = " + uri + " matcher.group() = " + matcher.group());
                    // Nothing is drawn for this token now. The callback only stores the bitmap, so
                    // the text keeps the plain token until the spannable is filtered again.
                    ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), chatEmotion.getUrlPngMob(), new ImageLoader.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(Exception exception) {
                            MLog.info("NobleEmotionFilter", "NOBLE EMOTION DOWNLOAD ERROR!");
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            NobleEmotionParser.getInstance().saveNobleEmotionBitmapToCache(uri, bitmap);
                        }
                    });

                }
            }
        }

    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int i) {
        parseSpannable(context, spannable, i, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int i, Object o) {
        // The context, the int and the extra object are ignored; the spannable is changed in
        // place.
        strToEmotion(spannable);
    }
}
