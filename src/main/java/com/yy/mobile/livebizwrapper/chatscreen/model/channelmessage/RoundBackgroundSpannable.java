/*
 * A ReplacementSpan that draws its text in black on a rounded rectangle of the given colour and
 * corner radius. getSize reserves the measured text width plus 20dp, and draw fills that space
 * with a 4dp start margin, 8dp padding on each side and the text between them.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.util.ScreenUtil;

public class RoundBackgroundSpannable extends ReplacementSpan {

    private int mBackgroundColor;
    private int mBackgroundRadius;

    public RoundBackgroundSpannable(int backgroundColor, int backgroundRadius){
        mBackgroundColor = backgroundColor;
        this.mBackgroundRadius = backgroundRadius;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        /**
         * 1. 计算文本宽度
         * 2. 在此基础上增加一定的padding
         */
        return (int) paint.measureText(text, start, end) + ScreenUtil.getInstance().dip2px(20);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // 保存现有画笔颜色
        int preColor = paint.getColor();

        // 填充背景
        paint.setColor(mBackgroundColor);
        // The text is drawn at 11sp, which is set on the paint before measuring, so the rectangle
        // width follows that size.
        paint.setTextSize(ScreenUtil.getInstance().sp2px(11));

        int paddingStart = ScreenUtil.getInstance().dip2px(8);
        int marginStart = ScreenUtil.getInstance().dip2px(4);
        // The right edge is x + 4dp + text width + 16dp, which matches the 20dp that getSize adds.
        RectF rectF = new RectF(x + marginStart, top, x + ((int) paint.measureText(text, start, end)) + 2 * paddingStart + marginStart, bottom);
        canvas.drawRoundRect(rectF, mBackgroundRadius, mBackgroundRadius, paint);

        paint.setColor(Color.BLACK);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textTop = fontMetrics.top;
        float textBottom = fontMetrics.bottom;
        // Subtracting the average of the font's top and bottom from the rectangle's centre centres
        // the glyph box vertically; e.g. top −30 and bottom 8 give a baseline at centerY + 11.
        float baseLineY = rectF.centerY() - textTop /2 - textBottom /2;

        canvas.drawText(text, start, end, x + paddingStart + marginStart, baseLineY, paint);

        // 恢复原有画笔颜色
        paint.setColor(preColor);
    }
}
