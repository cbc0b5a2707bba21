// Stand-in for the host's BitmapGunPowder: a danmu rendered into a bitmap. convert() lays its
// text (span, else contend) out in the given TextView, with its colour, size (sp) and background
// (bgDrawable, else the backGround resource) when set, and draws it into bitmap; the TextView's
// own settings are put back afterwards, as it is shared. Without a TextView or text there is no
// bitmap. p is the priority; isme marks the user's own danmu.
package com.yy.mobile.ui.basicgunview.bulletscreen.danmucanvas.bean;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.ui.basicgunview.newgunpower.GunNewPower;
import com.yy.mobile.util.log.MLog;

public class BitmapGunPowder extends GunNewPower {
    public int p;
    public boolean isme;
    public int backGround;
    public String contend;
    public Spannable span;
    public String pureText;
    public int textColor;
    public int mTextSize;
    public long senderUid;
    public boolean isReplay;
    public boolean isGiftMessage;
    public boolean isAir;
    public Drawable bgDrawable;

    private final Context context;
    private final TextView textView;

    public BitmapGunPowder(int priority, int backGround, String contend, Context context, TextView textView) {
        this.p = priority;
        this.backGround = backGround;
        this.contend = contend;
        this.context = context;
        this.textView = textView;
    }

    /** Renders the danmu into bitmap (once); isSurfaceView: the bitmap is for a SurfaceView, drawn off the main thread. */
    public void convert(boolean isSurfaceView) {
        CharSequence text = span != null ? span : contend;
        if (bitmap != null || textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        synchronized (textView) {
            if (textView.getLayoutParams() == null) {
                // a TextView that was laid out needs layout params to take new text
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            CharSequence oldText = textView.getText();
            ColorStateList oldColors = textView.getTextColors();
            float oldSize = textView.getTextSize();
            Drawable oldBackground = textView.getBackground();
            try {
                textView.setText(text);
                if (textColor != 0) {
                    textView.setTextColor(textColor);
                }
                if (mTextSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                }
                Drawable background = bgDrawable;
                if (background == null && backGround != 0 && context != null) {
                    background = context.getDrawable(backGround);
                }
                if (background != null) {
                    textView.setBackground(background);
                }
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView.measure(unspecified, unspecified);
                int width = textView.getMeasuredWidth();
                int height = textView.getMeasuredHeight();
                if (width > 0 && height > 0) {
                    textView.layout(0, 0, width, height);
                    Bitmap rendered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    textView.draw(new Canvas(rendered));
                    bitmap = rendered;
                }
            } catch (RuntimeException | OutOfMemoryError e) {
                MLog.error("BitmapGunPowder", "cannot render danmu", e);
            } finally {
                textView.setText(oldText);
                textView.setTextColor(oldColors);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldSize);
                textView.setBackground(oldBackground);
            }
        }
    }
}
