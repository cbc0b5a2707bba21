// Stand-in for the host's bridge to the main plug-in: what the live room asks of the main app.
package com.yymobile.core.businesstranport;

import android.app.Activity;

import com.yymobile.core.IBaseCore;

public interface IBridgeToMainPluginCore extends IBaseCore {
    void showLoginDialog(Activity activity);
}
