// Stand-in for the host's DanmuData: one danmu waiting to be rendered, as the values it is given.
package com.yy.mobile.ui.basicgunview.bulletscreen.danmucanvas.bean;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

public class DanmuData {
    public Spannable span;
    public String pureText;
    public int priority;
    public int textColor;
    public int lineNum;
    public long senderUid;
    /** Text size in sp; 0 keeps the renderer's. */
    public int textSize;
    /** Background drawable resource; 0 for none. */
    public int backGround;
    public Drawable bgDrawable;
    public String contend;
    public boolean isReplay;
    public boolean isGiftMessage;
    public boolean isAir;

    public DanmuData(Spannable span, String pureText, int priority, int textColor, int lineNum, long senderUid) {
        this.span = span;
        this.pureText = pureText;
        this.priority = priority;
        this.textColor = textColor;
        this.lineNum = lineNum;
        this.senderUid = senderUid;
    }
}
