// Stand-in for the host's BasicConfig: the app-wide config. The host gives it the application
// context once (setAppContext); the debug flag and the config folder are read from that context.
package com.yy.mobile.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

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

    /** True when the app was built debuggable (its manifest flag); false before the context is set. */
    public boolean isDebuggable() {
        Context context = appContext;
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The folder for downloaded config files, made on first use under the app's files folder. */
    public File getConfigDir() {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("BasicConfig: the host has not set the app context");
        }
        File dir = new File(context.getFilesDir(), "config");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
