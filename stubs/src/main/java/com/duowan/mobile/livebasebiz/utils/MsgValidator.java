// Stand-in for the live base plug-in's MsgValidator: matchUrl tells whether a chat text contains a
// web address (as Android's Patterns.WEB_URL finds them: scheme://host, www.host, host.tld, IP).
package com.duowan.mobile.livebasebiz.utils;

import android.util.Patterns;

public final class MsgValidator {
    private MsgValidator() {
    }

    public static boolean matchUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).find();
    }
}
