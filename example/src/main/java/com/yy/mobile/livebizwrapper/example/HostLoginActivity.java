package com.yy.mobile.livebizwrapper.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

/**
 * The host's login dialog page, at ARouter's "/Login/dialog": it shows the host's sign-in prompt
 * for the request code it was opened with and closes with the prompt. register starts ARouter
 * with the host's routes: ARouter cannot scan for its generated route classes on the JVM, so the
 * host hands over ARouter's own services (before init, which looks up the interceptor service)
 * and this page.
 */
public class HostLoginActivity extends Activity {
    public static final String PATH = "/Login/dialog";
    public static final String KEY_REQUEST_CODE = "key_of_login_request_code";

    static void register(Application app) {
        // ARouter keys its route cache to the app's version
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        try {
            // The arouter group has to be in place before ARouter.init. A reflection failure stops
            // setup here instead of failing later.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(app);
        // The login page's route is added after init, under PATH in the "Login" group.
        ARouter.getInstance().addRouteGroup(routes -> routes.put(PATH,
                RouteMeta.build(RouteType.ACTIVITY, HostLoginActivity.class, PATH, "Login", null, -1, Integer.MIN_VALUE)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before any content is set, so the page has no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The request code is null if the intent lacks the extra.
        AlertDialog prompt = Host.login.showPrompt(this, getIntent().getStringExtra(KEY_REQUEST_CODE));
        // Dismissing the prompt finishes the page. The next settle step then sees it finishing and
        // destroys it.
        prompt.setOnDismissListener(dialog -> finish());
    }
}
