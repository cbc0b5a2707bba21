// Stand-in for the host's rich-text filter base: a filter finds its own kind of token in a
// spannable and sets spans over it in place. Spans that can be clicked report to the filter's
// OnSpanClickListener with the span that was clicked.
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.view.View;

public abstract class BaseRichTextFilter {
    public interface OnSpanClickListener {
        void onClick(View view, Object what);
    }

    protected volatile OnSpanClickListener spanClickListener;

    public void setSpanClickListener(OnSpanClickListener listener) {
        spanClickListener = listener;
    }

    /** Parses with no tag. imageSize is the side in px of images the filter draws, 0 for their own size. */
    public void parseSpannable(Context context, Spannable spannable, int imageSize) {
        parseSpannable(context, spannable, imageSize, null);
    }

    public abstract void parseSpannable(Context context, Spannable spannable, int imageSize, Object tag);
}
