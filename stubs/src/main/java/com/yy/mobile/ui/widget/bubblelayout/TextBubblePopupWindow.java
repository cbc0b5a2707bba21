// Stand-in for the host's TextBubblePopupWindow: a BubblePopupWindow holding one line of white
// text. showByArrowDirection puts it below the anchor with the arrow on top pointing up at it
// (ArrowDirection.TOP), or above it with the arrow at the bottom, offset pixels away, the arrow in
// the middle.
package com.yy.mobile.ui.widget.bubblelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextBubblePopupWindow extends BubblePopupWindow {
    private final TextView textView;
    private final BubbleLayout bubble;

    public TextBubblePopupWindow(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setSingleLine(true);
        int h = Math.round(10 * density);
        int v = Math.round(6 * density);
        textView.setPadding(h, v, h, v);
        bubble = new BubbleLayout(context);
        bubble.addView(textView);
        setBubbleView(bubble);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void showByArrowDirection(View anchor, int offset, ArrowDirection direction) {
        bubble.setArrowDirection(direction.getValue());
        bubble.setArrowPosition(-1f);
        showNextTo(anchor, direction == ArrowDirection.BOTTOM, offset);
    }
}
