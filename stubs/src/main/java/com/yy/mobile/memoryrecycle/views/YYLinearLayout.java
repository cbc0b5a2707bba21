// Stand-in for the host's YYLinearLayout: the host's base LinearLayout, a plain LinearLayout.
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class YYLinearLayout extends LinearLayout {
    public YYLinearLayout(Context context) {
        super(context);
    }

    public YYLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
