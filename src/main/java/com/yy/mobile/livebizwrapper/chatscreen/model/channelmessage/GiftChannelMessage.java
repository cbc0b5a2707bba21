/*
 * Chat message for a received gift. It holds gift metadata and builds a SpannableStringBuilder in
 * which each "{digits}" token in text becomes that gift's icon. Icons are resolved through several
 * cache levels down to a decoded placeholder. It can also draw a medal at the front of a span,
 * copy itself, and style the message view's background from its additional map.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelMessage;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接收礼物频道消息的bean
 */
@DontProguardClass
public class GiftChannelMessage extends ChannelMessage {

    // 颜色需要特别标识
    public int nickSpanColor;
    public boolean isneighborGift=false;
    private static final String TAG = "GiftChannelMessage";
    public static enum GiftType {
        FreeGift,
        PaidGift,
        ComboGift,
        UnionGift
    }

    /**
     * Gift category; it is only set through the constructors or the copy constructor.
     */
    public GiftType type;
    public long toId;
    public String toName;
    public int giftNumber;
    public int giftComboNumber;
    public String medalUrl;
    /**
     * Extra attributes. The key "gift_template_type" picks the background in setGifMessageBg.
     */
    public Map<String, String> additional;
    public int giftTypeId;
    public String giftName = "";


    public GiftChannelMessage(GiftType type) {
        this.type = type;
    }


    public GiftChannelMessage(GiftType type, String url) {
        this.type = type;
        this.medalUrl = url;
    }

    public GiftChannelMessage() {
    }

    /**
     * Copies the base fields plus type, toId, toName, additional, giftNumber, giftComboNumber and
     * isneighborGift. giftTypeId, medalUrl, giftName and nickSpanColor are not copied here;
     * getInstanceCopy sets the first three. additional is the same map object, not a new one.
     */
    public GiftChannelMessage(GiftChannelMessage giftChannelMessage) {
        super(giftChannelMessage);
        this.type = giftChannelMessage.type;
        this.toId = giftChannelMessage.toId;
        this.toName = giftChannelMessage.toName;
        this.additional = giftChannelMessage.additional;
        this.giftNumber = giftChannelMessage.giftNumber;
        this.giftComboNumber = giftChannelMessage.giftComboNumber;
        this.isneighborGift = giftChannelMessage.isneighborGift;
    }

    /**
     * Does nothing when medalUrl is empty. Otherwise it starts a preload and uses the cached
     * bitmap if present, else a width by height drawable of the default resource. The drawable is
     * always sized to 50.5dp by 21.5dp, ignoring width and height. It is placed over character 0,
     * so sp must be at least one character long.
     */
    public void loadMedal(Context context, SpannableString sp, int defalutImgResId, int width, int height) {
        if (FP.empty(medalUrl)) {
            return;
        }
        ImageLoader.preloadBitmap(medalUrl, ImageConfig.fullImageConfig(), defalutImgResId);
        BitmapDrawable medalDrawable = ImageLoader.getBitmapFromCache(medalUrl, ImageConfig.fullImageConfig());
        if (medalDrawable == null) {
            medalDrawable = ImageUtil.getBitmapDrawableFromResource(width, height, defalutImgResId);
        }
        int newWtich = (int) ResolutionUtils.convertDpToPixel(50.5f, context);
        int newHeight = (int) ResolutionUtils.convertDpToPixel(21.5f, context);
        medalDrawable.setBounds(0, 0, newWtich, newHeight);
        sp.setSpan(new CustomImageSpan(medalDrawable, 2.0f), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * @param loadingImgResId 礼物加载之前的占位图
     * @param defaultXZ       勋章加载之前的占位图
     * @param width           礼物宽度(px)
     * @param height          礼物长度(px)
     */
    public SpannableStringBuilder getSpannableString(Context context, int loadingImgResId, int defaultXZ, int width, int height) {
        // Same as the six-argument form with nobleImgResId set to 0.
        return getSpannableString(context, 0, loadingImgResId, defaultXZ, width, height);
    }

    /**
     * @param loadingImgResId 礼物加载之前的占位图
     * @param defaultXZ       勋章加载之前的占位图
     * @param width           礼物宽度(px)
     * @param height          礼物长度(px)
     */
    public SpannableStringBuilder getSpannableString(Context context, int nobleImgResId, int loadingImgResId, int defaultXZ, int width, int height) {
        // Returns null for empty text, so callers must handle a null result.
        if (FP.empty(text)) {
            return null;
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(text);

        String temp = this.text;
        // Matches a brace-wrapped run of digits. In "sent {42}" the match spans 5 to 9, the inner
        // substring(6, 8) is "42", and the gift type is 42.
        String reg = "\\{\\d+\\}";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(temp);
        while (matcher.find()) {
            // Checks that there are characters between the braces. A digit run too large for an
            // int makes parseInt throw.
            if (matcher.start() + 1 < matcher.end() - 1) {
                int type = Integer.parseInt(temp.substring(matcher.start() + 1, matcher.end() - 1));
                // Maps the gift type to an icon URL through the gift config.
                final String giftIconUrl = PublicMessageHelper.getGiftIconPathFromGiftConfigParser(type);

                if (!FP.empty(giftIconUrl)) {
                    // A preload is requested only for a non-empty URL. The lookups below still run
                    // and fall back when the URL is empty.
                    ImageLoader.preloadBitmap(giftIconUrl, ImageConfig.smallImageConfig(), loadingImgResId);
                }

                // First tries the already scaled icon, cached under the URL followed by width, ":"
                // and height, for example "…png40:40".
                BitmapDrawable giftDrawable = ImageLoader.getBitmapFromCache(giftIconUrl + "" + width + ":" + height);
                if (giftDrawable == null) {
                    giftDrawable = ImageLoader.getBitmapFromCache(giftIconUrl, ImageConfig.smallImageConfig());
                    // If the unscaled icon is missing or its bitmap is null or recycled, the
                    // placeholder is used. The placeholder is cached under the resource id plus
                    // size, so it is decoded only once per size.
                    if (giftDrawable == null || giftDrawable.getBitmap() == null || giftDrawable.getBitmap().isRecycled()) {//礼物图片被回收了
                        giftDrawable = ImageLoader.getBitmapFromCache(loadingImgResId + "" + width + ":" + height);
                        if (giftDrawable == null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            // The placeholder is decoded as RGB_565 with a sample size from
                            // ImageUtil.calculateInSampleSize for the requested width and height.
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inSampleSize = ImageUtil.calculateInSampleSize(options, width, height);
                            options.inJustDecodeBounds = false;
                            giftDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), loadingImgResId, options));
                            ImageLoader.addBitmapToCache(loadingImgResId + "" + width + ":" + height, giftDrawable);
                        }
                    } else {
                        Bitmap bitmap = giftDrawable.getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Scales the unscaled cached icon to exactly width by height and
                            // caches the result under the size key, so the next call for this gift
                            // and size stops at the first lookup.
                            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                            giftDrawable = new BitmapDrawable(context.getResources(), bitmap);
                            ImageLoader.addBitmapToCache(giftIconUrl + "" + width + ":" + height, giftDrawable);
                        } else {
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, " recycle() giftIconUrl = " + giftIconUrl);
                            }
                            giftDrawable = ImageUtil.getBitmapDrawableFromResource(loadingImgResId, ImageConfig.smallImageConfig());
                        }
                    }
                }
                // Bounds are set on every use, because a drawable taken from the cache may have
                // been given other bounds.
                giftDrawable.setBounds(0, 0, width, height);
                // The image span replaces the whole "{digits}" token. CustomImageSpan receives 2,
                // 4dp converted to pixels, and 0.
                sp.setSpan(new CustomImageSpan(giftDrawable, 2, ResolutionUtils.convertDpToPixel(4, context), 0), matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return sp;
    }

    @Override
    public String toString() {
        return "GiftChannelMessage{" +
                "type=" + type +
                ", giftTypeId=" + giftTypeId +
                ", medalUrl='" + medalUrl + '\'' +
                ", giftName='" + giftName + '\'' +
                ", nickSpanColor='" + nickSpanColor + '\'' +
                '}' +
                super.toString();
    }

    /**
     * Builds on the copy constructor and adds the fields it skips (giftTypeId, medalUrl, giftName)
     * plus additional and isReplay.
     */
    @Override
    public ChannelMessage getInstanceCopy() {
        GiftChannelMessage giftChannelMessage = new GiftChannelMessage(this);
        giftChannelMessage.giftTypeId = this.giftTypeId;
        giftChannelMessage.medalUrl = this.medalUrl;
        giftChannelMessage.giftName = this.giftName;
        giftChannelMessage.additional = this.additional;
        giftChannelMessage.isReplay = this.isReplay;
        return giftChannelMessage;
    }

    @Override
    public void decorateMsgBgStyle(Context context, TextView msgTv) {
        // Padding is 6dp left and right and 2dp top and bottom, converted to pixels, before the
        // background is chosen.
        msgTv.setPadding((int) ResolutionUtils.convertDpToPixel(6, context), (int) ResolutionUtils.convertDpToPixel(2, context), (int) ResolutionUtils.convertDpToPixel(6, context), (int) ResolutionUtils.convertDpToPixel(2, context));
        setGifMessageBg(this, msgTv);
    }

    protected void setGifMessageBg(ChannelMessage msg, TextView tv) {
        GiftChannelMessage message = (GiftChannelMessage) msg;
        // With no additional map or no template type, a drawable resource is used; otherwise a
        // flat colour is used.
        if (FP.empty(message.additional) || FP.empty(message.additional.get("gift_template_type"))) {
            tv.setBackgroundResource(R.drawable.public_chat_gift_message_bg);
        } else {
            String type = message.additional.get("gift_template_type");
            // The colours are ARGB ints with alpha 0x1A, a faint tint. Type "6" gets its own
            // colour, and "7" or any other value keeps the default.
            int color = 0x1A57CC6A;
            if ("6".equals(type)) {
                color = 0x1AF1AD43;
            } else if ("7".equals(type)) {
                color = 0x1A57CC6A;
            }
            tv.setBackgroundColor(color);
        }
    }
}
