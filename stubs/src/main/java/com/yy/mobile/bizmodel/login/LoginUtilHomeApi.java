// Stand-in for the host's home-page login helper: the same sign-in state as LoginUtil.
package com.yy.mobile.bizmodel.login;

public class LoginUtilHomeApi {
    public static boolean isLogined() {
        return LoginUtil.isLogined();
    }
}
