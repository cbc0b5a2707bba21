/*
 * Singleton Spannable.Factory whose newSpannable wraps the default one and returns an empty
 * SpannableString if that throws, giving blank text instead of a propagated exception.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import android.text.Spannable;
import android.text.SpannableString;

public class SafeSpannableFactory extends Spannable.Factory {
    private static SafeSpannableFactory instance = new SafeSpannableFactory();

    public static SafeSpannableFactory getInstance() {
        return instance;
    }

    @Override
    public Spannable newSpannable(CharSequence source) {
        Spannable sp = null;
        try {
            sp = super.newSpannable(source);
        } catch (Exception e) {
            sp = new SpannableString("");
        }
        return sp;
    }
}
