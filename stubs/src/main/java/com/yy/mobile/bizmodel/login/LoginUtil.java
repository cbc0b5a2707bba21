// Stand-in for the host's LoginUtil: the sign-in state of the app as the host sets it with
// setLoginState (the signed-in uid, or 0 when signed out). Safe to read from any thread.
package com.yy.mobile.bizmodel.login;

public class LoginUtil {
    private static volatile long uid;
    private static volatile boolean logined;

    public static void setLoginState(boolean isLogined, long loginUid) {
        uid = isLogined ? loginUid : 0;
        logined = isLogined;
    }

    public static long getUid() {
        return uid;
    }

    public static boolean isLogined() {
        return logined;
    }
}
