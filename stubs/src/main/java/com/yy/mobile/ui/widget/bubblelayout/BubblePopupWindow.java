// Stand-in for the host's BubblePopupWindow: a PopupWindow that shows a BubbleLayout next to an
// anchor view, centred on it: above it (Gravity.TOP) or below it (Gravity.BOTTOM). A touch
// outside closes it. Nothing is shown for an anchor that is not in a window.
package com.yy.mobile.ui.widget.bubblelayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private BubbleLayout bubbleView;

    public BubblePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setBubbleView(BubbleLayout bubbleView) {
        this.bubbleView = bubbleView;
        setContentView(bubbleView);
    }

    public void show(View anchor, int gravity) {
        boolean below = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        showNextTo(anchor, !below, 0);
    }

    /** Shows the bubble centred on anchor, above or below it, offset pixels away from it. */
    protected void showNextTo(View anchor, boolean above, int offset) {
        if (bubbleView == null || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bubbleView.measure(unspecified, unspecified);
        int width = bubbleView.getMeasuredWidth();
        int height = bubbleView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = above ? location[1] - height - offset : location[1] + anchor.getHeight() + offset;
        if (isShowing()) {
            update(x, y, -1, -1);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }
}
