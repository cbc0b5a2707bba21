// Stand-in for the host's auth event: the user logged in.
package com.yy.mobile.plugin.main.events;

public final class IAuthClient_onLoginSucceed_EventArgs {
}
