// Stand-in for the host's NavigationUtilApi: the host's page navigation (phone binding, web
// pages, the short-video player). The host implements it and registers it in CoreApiManager.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface NavigationUtilApi {
    /** flag is an option of the host's phone-binding page, handed on as given. */
    void toBindPhoneNumberActivity(Activity activity, boolean flag);

    void toJSSupportedWebView(Activity activity, String url);

    void toShortVideoDisplayActivity(Context context, long resId, String videoUrl, String coverUrl);

    void toShortVideoDisplayActivity(Context context, long resId, String videoUrl, float ratio, String coverUrl,
                                     Map<String, String> extras);
}
