/*
 * A TextView that carries a separate copy string, set and read only through setCopyContent and
 * getCopyContent and independent of the displayed text. All three constructors pass straight to
 * TextView.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 公聊消息的文本控件，另外记住长按复制时要复制的内容。
 */
public class ExtendTextView extends TextView {
    private String copyContent = "";

    public ExtendTextView(Context context) {
        super(context);
    }

    public ExtendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCopyContent(String copyContent) {
        this.copyContent = copyContent;
    }

    public String getCopyContent() {
        return copyContent;
    }
}
