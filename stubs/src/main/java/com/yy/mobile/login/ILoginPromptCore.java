// Stand-in for the host's login prompt core: shows the sign-in dialog over an activity.
package com.yy.mobile.login;

import android.app.Activity;

import com.yymobile.core.IBaseCore;

public interface ILoginPromptCore extends IBaseCore {
    void showLoginDialog(Activity activity);
}
