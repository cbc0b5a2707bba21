// Stand-in for the host's LoginEntranceType: where in the live room a sign-in was asked for.
package com.yy.mobile.login;

public enum LoginEntranceType {
    DEFAULT,
    LIVE_CHAT,
    LIVE_FOLLOW
}
