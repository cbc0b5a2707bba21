// Stand-in for the host's YYRelativeLayout: the host's base RelativeLayout, a plain
// RelativeLayout.
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class YYRelativeLayout extends RelativeLayout {
    public YYRelativeLayout(Context context) {
        super(context);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
