// Stand-in for the host's PublicMessagePlusManager: whether the public chat "plus" mode is on,
// kept in the app's shared preferences where the host writes it with setOpenPlus.
package com.yymobile.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PublicMessagePlusManager {
    private static final String PREFS = "public_message_plus";
    private static final String KEY_OPEN = "open_plus";

    public static boolean isOpenPlus(Context context) {
        return context != null && prefs(context).getBoolean(KEY_OPEN, false);
    }

    public static void setOpenPlus(Context context, boolean open) {
        prefs(context).edit().putBoolean(KEY_OPEN, open).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
