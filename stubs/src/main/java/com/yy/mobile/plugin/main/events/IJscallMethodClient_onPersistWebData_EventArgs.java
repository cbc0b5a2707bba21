// Stand-in for the host's web bridge event: a web page persisted data under this key.
package com.yy.mobile.plugin.main.events;

public final class IJscallMethodClient_onPersistWebData_EventArgs {
    private final String mKey;

    public IJscallMethodClient_onPersistWebData_EventArgs(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
