/*
 * Default program-info holder: most actions only call showLoadingToast, the two subscribe
 * callbacks do nothing, and showLogin in mini mode opens the login fragment when an A/B test
 * enables the optimized flow.
 */
package com.yy.mobile.livebizwrapper.programinfo

import androidx.fragment.app.FragmentActivity
import com.duowan.mobile.main.kinds.Kinds
import com.yy.mobile.abtest.miniapklogin.MiniApkLoginOptABTest
import com.yy.mobile.apkmode.ApkModeManager
import com.yy.mobile.login.LoginEntranceType
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi

/**
 * @description 节目信息组件的默认实现
 *
 */
class DefaultProgramInfoBizHolder : IProgramInfoBizHolder() {

    override fun showAnchorMomentComponent() {
        showLoadingToast()
    }

    override fun showPersonalCardComponent(uid: Long, isAnchor: Boolean, iconUrl: String?) {
        showLoadingToast()
    }

    override fun showLogin(entranceType: LoginEntranceType, autoFollowUid: Long) {
        // Outside mini mode, and in mini mode when the test is off, the call falls back to
        // showLoadingToast.
        if (ApkModeManager.isMiniMode()) {

            val showOptimizedLogin: Boolean = Kinds.of(MiniApkLoginOptABTest::class.java).showOptimizedLoading()
            MLog.info(
                    "DefaultProgramInfoBizHolder",
                    "miniApk showLogin->autoFollowUid:$autoFollowUid, showOptimizedLogin:$showOptimizedLogin")

            // With no activity the method returns before showing anything, not even the fallback.
            val activity: FragmentActivity = getActivity() ?: return

            if (showOptimizedLogin) {
                // The builder always gets source "0", the given autoFollowUid and LIVE_FOLLOW as
                // the entrance, whatever entranceType was passed.
                BaseFragmentApi.LoginFragmentBuilder
                        .create(activity)
                        .setAutoFollowSource("0")
                        .setAutoFollowTargetUid(autoFollowUid)
                        .setLoginEntrance(LoginEntranceType.LIVE_FOLLOW)
                        .show()
            } else {
                showLoadingToast()
            }
        } else {
            showLoadingToast()
        }
    }

    override fun showChannelInfoComponent() {
        showLoadingToast()
    }

    override fun onSubscribeResult(targetUid: Long, isSubscribe: Boolean, success: Boolean, errorMsg: String?) {
    }

    override fun addSubscribePublicChat(reqUid: String) {

    }
}
