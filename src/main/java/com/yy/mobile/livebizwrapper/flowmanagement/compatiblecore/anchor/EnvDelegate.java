/*
 * Chooses the shared live app id in OpenLiveAppIdHolder from a test-environment flag and the
 * build's debuggable setting.
 */
package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.BaseDelegate;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.OpenLiveAppIdHolder;
import com.yy.mobile.util.log.MLog;

public class EnvDelegate extends BaseDelegate {

    private static final String TAG = "EnvDelegate";

    /** 切换移动直播的测试环境，
     * 仅在可调试包中才会切到测试AppId，否则使用正式AppId
     * @param isTestEnv 是否使用测试环境
     */
    public void setMobileLiveTestEnv(boolean isTestEnv) {
        MLog.info(TAG, "setMobileLiveTestEnv " + isTestEnv);
        // Both conditions must hold. A non-debuggable build asking for test still gets
        // DEFAULT_APP_ID, and every call overwrites the id, so passing false restores production.
        if (BasicConfig.getInstance().isDebuggable() &&  isTestEnv) {
            OpenLiveAppIdHolder.setLiveAppId(OpenLiveAppIdHolder.DEFAULT_APP_ID_TEST);
        } else {
            OpenLiveAppIdHolder.setLiveAppId(OpenLiveAppIdHolder.DEFAULT_APP_ID);
        }
    }
}
