/*
 * Builder collects options, and create turns them into a new SpannableStringBuilder. The
 * constructors are private, so getBuilder is the way in, and null text becomes empty.
 */
package com.yy.mobile.livebizwrapper.nobleseat.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 带样式文本的构建工具：getBuilder(文本).setForegroundColor(颜色).create()
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final CharSequence text;
        private int foregroundColor;
        /**
         * Tracks whether a color was set, so 0 (fully transparent) can still be applied as a
         * color.
         */
        private boolean isSetForegroundColor;

        private Builder(CharSequence text) {
            this.text = text == null ? "" : text;
        }

        /** 设置整段文本的前景色 */
        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            isSetForegroundColor = true;
            return this;
        }

        public SpannableStringBuilder create() {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            if (isSetForegroundColor) {
                // The span covers the text from 0 to its end, and EXCLUSIVE_EXCLUSIVE keeps text
                // later inserted at either edge uncolored.
                builder.setSpan(new ForegroundColorSpan(foregroundColor), 0, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
    }
}
