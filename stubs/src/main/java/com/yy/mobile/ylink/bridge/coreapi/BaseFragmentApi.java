// Stand-in for the host's BaseFragmentApi: the host's login dialogs. The host implements it and
// registers it in CoreApiManager. LoginFragmentBuilder gathers the options of a login page and
// show() hands them to the registered BaseFragmentApi (nothing is shown when none is registered).
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;

public interface BaseFragmentApi {
    void showLoginDialog(Activity activity);

    void showLoginDialogWithEntrance(Activity activity, LoginEntranceType entranceType);

    /** Shows the login page that builder describes. */
    void showLoginFragment(LoginFragmentBuilder builder);

    final class LoginFragmentBuilder {
        private final FragmentActivity activity;
        private String autoFollowSource;
        private long autoFollowTargetUid;
        private LoginEntranceType loginEntrance;

        private LoginFragmentBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public static LoginFragmentBuilder create(FragmentActivity activity) {
            return new LoginFragmentBuilder(activity);
        }

        public LoginFragmentBuilder setAutoFollowSource(String source) {
            autoFollowSource = source;
            return this;
        }

        public LoginFragmentBuilder setAutoFollowTargetUid(long uid) {
            autoFollowTargetUid = uid;
            return this;
        }

        public LoginFragmentBuilder setLoginEntrance(LoginEntranceType entrance) {
            loginEntrance = entrance;
            return this;
        }

        public FragmentActivity getActivity() {
            return activity;
        }

        public String getAutoFollowSource() {
            return autoFollowSource;
        }

        public long getAutoFollowTargetUid() {
            return autoFollowTargetUid;
        }

        public LoginEntranceType getLoginEntrance() {
            return loginEntrance;
        }

        public void show() {
            BaseFragmentApi api = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
            if (api == null) {
                MLog.warn("LoginFragmentBuilder", "show: no BaseFragmentApi registered");
                return;
            }
            api.showLoginFragment(this);
        }
    }
}
