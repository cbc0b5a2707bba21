// Stand-in for the host's CommonPref: the app-wide preferences, kept in the SharedPreferences
// file "CommonPref" of the host's app context (BasicConfig). Every value is stored as text, so
// get(key) reads any value; a typed getter answers its default for a missing or unparsable value.
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

public class CommonPref {
    private static final String NAME = "CommonPref";
    private static final CommonPref INSTANCE = new CommonPref();

    public static CommonPref instance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context context = BasicConfig.getInstance().getAppContext();
        if (context == null) {
            throw new IllegalStateException("CommonPref: the host has not set the app context in BasicConfig");
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean contain(String key) {
        return prefs().contains(key);
    }

    /** The stored text of key, or null. */
    public String get(String key) {
        return prefs().getString(key, null);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        String value = get(key);
        return value != null ? value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public int getInt(String key, int defaultValue) {
        String value = get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putInt(String key, int value) {
        put(key, String.valueOf(value));
    }

    public long getLong(String key, long defaultValue) {
        String value = get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putLong(String key, long value) {
        put(key, String.valueOf(value));
    }
}
