// Stand-in for the host's login event: a login finished, with the request code the login page
// was opened with.
package com.yy.mobile.event;

public final class OnLoginSucceedForRequestCode_EventArgs {
    private final String mRequestCode;

    public OnLoginSucceedForRequestCode_EventArgs(String requestCode) {
        mRequestCode = requestCode;
    }

    public String getmRequestCode() {
        return mRequestCode;
    }
}
