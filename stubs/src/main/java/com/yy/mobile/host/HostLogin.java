// Stand-in for the host app's sign-in service (BaseFragmentApi, and the main plug-in bridge's
// showLoginDialog, IBridgeToMainPluginCore): its login prompt is a plain dialog that asks the
// user to log in; login(uid) signs the user in, closes the prompt and posts the login events (with
// the request code of the page that asked, if any). It is a stand-in: no account is checked.
package com.yy.mobile.host;

import android.app.Activity;
import android.app.AlertDialog;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs;
import com.yy.mobile.login.ILoginPromptCore;
import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.businesstranport.IBridgeToMainPluginCore;

public class HostLogin implements BaseFragmentApi, ILoginPromptCore, IBridgeToMainPluginCore {
    public static final String PROMPT = "请先登录";

    private AlertDialog prompt;
    private String requestCode;

    @Override
    public void showLoginDialog(Activity activity) {
        showPrompt(activity, null);
    }

    @Override
    public void showLoginDialogWithEntrance(Activity activity, LoginEntranceType entranceType) {
        showPrompt(activity, null);
    }

    @Override
    public void showLoginFragment(LoginFragmentBuilder builder) {
        showPrompt(builder.getActivity(), null);
    }

    /** Shows the prompt for a page that wants to hear of the login under requestCode; returns it. */
    public AlertDialog showPrompt(Activity activity, String requestCode) {
        this.requestCode = requestCode;
        if (prompt != null && prompt.isShowing()) {
            return prompt;
        }
        prompt = new AlertDialog.Builder(activity).setMessage(PROMPT).setNegativeButton("取消", null).show();
        return prompt;
    }

    public boolean isPromptShowing() {
        return prompt != null && prompt.isShowing();
    }

    public void login(long uid) {
        LoginUtil.setLoginState(true, uid);
        if (prompt != null) {
            prompt.dismiss();
            prompt = null;
        }
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs());
        if (requestCode != null) {
            RxBus.getDefault().post(new OnLoginSucceedForRequestCode_EventArgs(requestCode));
            requestCode = null;
        }
    }
}
