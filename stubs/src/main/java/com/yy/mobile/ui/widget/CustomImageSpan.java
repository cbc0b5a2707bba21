// Stand-in for the host's CustomImageSpan: an image span that keeps a margin on its left and
// right and aligns its drawable to the bottom (0), baseline (1) or centre (2) of the text line on
// every Android version. A null drawable takes only its margins.
package com.yy.mobile.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

public class CustomImageSpan extends ImageSpan {
    private final float marginLeft;
    private final float marginRight;

    public CustomImageSpan(Drawable drawable, int verticalAlignment) {
        this(drawable, verticalAlignment, 0f, 0f);
    }

    /** The alignment given as a number: 2.0f is the centre. */
    public CustomImageSpan(Drawable drawable, float verticalAlignment) {
        this(drawable, (int) verticalAlignment, 0f, 0f);
    }

    /** The same margin on both sides. */
    public CustomImageSpan(Drawable drawable, int verticalAlignment, float margin) {
        this(drawable, verticalAlignment, margin, margin);
    }

    public CustomImageSpan(Drawable drawable, int verticalAlignment, float marginLeft, float marginRight) {
        super(drawable, verticalAlignment);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable == null ? new Rect() : drawable.getBounds();
        if (fm != null && drawable != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_CENTER) {
                int centerY = (font.ascent + font.descent) / 2;
                fm.ascent = Math.min(font.ascent, centerY - bounds.height() / 2);
                fm.descent = Math.max(font.descent, centerY + bounds.height() - bounds.height() / 2);
            } else {
                fm.ascent = -bounds.bottom;
                fm.descent = 0;
            }
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return Math.round(marginLeft + bounds.right + marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Rect bounds = drawable.getBounds();
        float transY;
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_CENTER) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            transY = y + (font.ascent + font.descent) / 2f - bounds.height() / 2f - bounds.top;
        } else if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            transY = y - bounds.bottom;
        } else {
            transY = bottom - bounds.bottom;
        }
        int save = canvas.save();
        canvas.translate(x + marginLeft, transY);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
