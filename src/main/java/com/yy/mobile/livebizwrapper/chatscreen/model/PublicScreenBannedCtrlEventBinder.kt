/*
 * Connects a PublicScreenBannedCtrl to six RxBus event types and routes each arriving event to the
 * matching handler on that controller. bindEvent stores the target and adds one subscription per
 * event type to mSniperDisposableList, all sharing mProjectConsumer. projectEventConsume then
 * checks the event's type and calls the controller method of the same name. The invoke flag is
 * state both methods share: it lets bindEvent register only once, and events reach handlers only
 * after bindEvent has set it.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model

import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onRealNameCertificate_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableAllText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onForbiddenUserText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

class `PublicScreenBannedCtrl$$EventBinder` : EventProxy<PublicScreenBannedCtrl>() {

    override fun bindEvent(target: PublicScreenBannedCtrl) {
        // compareAndSet makes binding happen once per instance: the first call flips invoke from
        // false to true and registers, and any later call while invoke is true returns without
        // adding duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            // All six subscriptions share mProjectConsumer, so telling event types apart is left
            // to projectEventConsume.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onDisableText_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onDisableAllText_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onForbiddenUserText_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onRealNameCertificate_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java, true)
                    .subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events delivered while invoke is false, such as before binding, are dropped without
        // reaching the target.
        if (invoke.get()) {
            // The checks are separate ifs rather than else-ifs. Each handler call is wrapped so
            // that a Throwable it throws goes to BusEventErrorHandler with the handler name and
            // the event instead of escaping, and the later checks still run.
            if (event is IChannelLinkClient_onDisableText_EventArgs) {
                try {
                    target.onDisableText(event)
                } catch (t: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onDisableText", event, t)
                }
            }
            if (event is IChannelLinkClient_onDisableAllText_EventArgs) {
                try {
                    target.onDisableAllText(event)
                } catch (t: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onDisableAllText", event, t)
                }
            }
            if (event is IChannelLinkClient_onForbiddenUserText_EventArgs) {
                try {
                    target.onForbiddenUserText(event)
                } catch (t: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onForbiddenUserText", event, t)
                }
            }
            if (event is IUserClient_onRequestDetailUserInfo_EventArgs) {
                try {
                    target.onRequestDetailUserInfo(event)
                } catch (t: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onRequestDetailUserInfo", event, t)
                }
            }
            if (event is IChatEmotionClient_onRealNameCertificate_EventArgs) {
                try {
                    target.onRealNameCertificate(event)
                } catch (t: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "onRealNameCertificate", event, t)
                }
            }
            if (event is IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                try {
                    target.updateCurrentChannelInfo(event)
                } catch (t: Throwable) {
                    BusEventErrorHandler.handleThrow(target, "updateCurrentChannelInfo", event, t)
                }
            }
        }
    }
}
