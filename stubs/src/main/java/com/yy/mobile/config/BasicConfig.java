// Stand-in for the host's BasicConfig (minimal piece for other stand-ins; the owner's full version
// replaces it): the app-wide config that holds the application context the host sets once.
package com.yy.mobile.config;

import android.content.Context;

public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();

    private volatile Context appContext;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public Context getAppContext() {
        return appContext;
    }
}
