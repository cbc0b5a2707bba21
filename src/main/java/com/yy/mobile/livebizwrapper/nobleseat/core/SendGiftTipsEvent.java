/*
 * Carries a gift-sending tip's styled text and its delay, 2000 by default.
 */
package com.yy.mobile.livebizwrapper.nobleseat.core;

import android.text.SpannableString;

/**
 * 送礼提示事件
 */
public class SendGiftTipsEvent {

    public SpannableString showText;

    public int delayTime = 2000;

}
