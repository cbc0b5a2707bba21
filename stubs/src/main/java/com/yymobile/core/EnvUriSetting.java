// Stand-in for the host's EnvUriSetting: which server environment the app talks to, as the host
// sets it (Product unless told otherwise).
package com.yymobile.core;

public enum EnvUriSetting {
    Product,
    Test;

    private static volatile EnvUriSetting current = Product;

    public static EnvUriSetting getUriSetting() {
        return current;
    }

    public static void setUriSetting(EnvUriSetting setting) {
        current = setting == null ? Product : setting;
    }
}
