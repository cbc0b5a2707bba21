/*
 * Keeps the current user's public chat display filters for enter, share and follow messages, plus
 * whether the logged-in user is live, and serves them through IPublicChatConfig. onCreate binds
 * bus events, starts the first filter load on an io thread and caches the live flag. onDestroy
 * unbinds the events and disposes the pending load. The filters reload when persisted web data has
 * a matching key or when login roles change, and until a load finishes the getters return their
 * true defaults.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EmptyEventCompat
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs
import com.yy.mobile.plugin.main.events.IJscallMethodClient_onPersistWebData_EventArgs
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yymobile.core.CoreFactory
import com.yymobile.core.channel.IPublicChatConfig
import com.yymobile.core.mobilelive.IMobileLiveCore

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PublicChatSettingPref : EmptyEventCompat(), IPublicChatConfig {

    private var showApproach = true
    private var showShare = true
    private var showFollow = true
    private var mEventBinder: EventBinder<PublicChatSettingPref>? = null
    /**
     * This is set only in onCreate, and loginMobileLive returns this cached value.
     */
    private var isLoginUserMobileLive = false

    fun onCreate() {
        onEventBind()
        refreshFilter()
        val mobileLiveCore = CoreFactory.getCore(IMobileLiveCore::class.java)
        isLoginUserMobileLive = mobileLiveCore.isLoginUserMobileLive(true)
    }

    fun onDestroy() {
        onEventUnBind()
        RxUtils.dispose(dsp)
    }

    private var dsp: Disposable? = null

    @BusEvent
    fun onPersistWebData(busEventArgs: IJscallMethodClient_onPersistWebData_EventArgs) {
        // Matching is by substring, so a key such as "123_share" triggers a reload whatever uid
        // prefix it carries.
        if (busEventArgs.key.contains("_approach") || busEventArgs.key.contains("_share") || busEventArgs.key.contains("_follow")) {
            refreshFilter()
        }
    }

    @BusEvent
    fun onChannelCurrentLoginRolers(busEventArgs: IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
        refreshFilter()
    }

    private fun refreshFilter() {
        // The previous load is disposed first, so dsp holds only the newest subscription.
        RxUtils.dispose(dsp)
        dsp = Observable.create<Any> {
            // Each key is the uid followed by a suffix, with a default of "1". Only an exact "1"
            // shows the message: a stored "0" or any other value hides it, and a missing key shows
            // it.
            val approach = CommonPref.instance().getString("${LoginUtil.getUid()}_approach", "1")
            val share = CommonPref.instance().getString("${LoginUtil.getUid()}_share", "1")
            val follow = CommonPref.instance().getString("${LoginUtil.getUid()}_follow", "1")
            showApproach = StringUtils.equal(approach, "1")
            showShare = StringUtils.equal(share, "1")
            showFollow = StringUtils.equal(follow, "1")

            MLog.info("PublicChatSettingPref",
                    "refresh filter success" +
                            " showApproach=" + showApproach +
                            " showShare=" + showShare +
                            " showFollow=" + showFollow
            )
        }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    override fun isShowEnterMsg(): Boolean {
        return showApproach
    }

    override fun isShowShareMsg(): Boolean {
        return showShare
    }

    fun isShowFollowMsg(): Boolean {
        return showFollow
    }

    override fun loginMobileLive(): Boolean {
        return isLoginUserMobileLive
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across later bind calls.
        if (mEventBinder == null) {
            mEventBinder = `PublicChatSettingPref$$EventBinder`()
        }
        mEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mEventBinder?.unBindEvent()
    }
}
