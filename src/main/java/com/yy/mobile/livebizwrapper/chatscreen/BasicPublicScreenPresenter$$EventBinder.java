/*
 * Routes bus events to a BasicPublicScreenPresenter. bindEvent registers one shared consumer on
 * the default RxBus for three event classes. projectEventConsume then sends each arriving event,
 * by its runtime type, to the matching presenter handler. The invoke flag gates both binding and
 * delivery, so nothing is dispatched while it is false. A throw from a handler goes to
 * BusEventErrorHandler along with the handler's name.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatscreen.event.OnLiveAnchorSubscribeMessageClickEvent;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowQuickPopupEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;

/**
 * @see BasicPublicScreenPresenter
 */
public class BasicPublicScreenPresenter$$EventBinder extends EventProxy<BasicPublicScreenPresenter> {
    @Override
    public void projectEventConsume(Object event) {
        // Delivery depends on invoke, which bindEvent sets, so events that reach the consumer
        // before binding are dropped.
        if (invoke.get()) {
            // The three checks are separate ifs, not else-ifs, so an object that is an instance of
            // several of these types would reach each matching handler in turn.
            if (event instanceof ShowQuickPopupEvent) {
                try {
                    target.onShowLiteChatPop((ShowQuickPopupEvent) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onShowLiteChatPop", event, throwable);
                }
            }

            if (event instanceof OnLiveAnchorSubscribeMessageClickEvent) {
                try {
                    target.onLiveAnchorSubscribeMessageClick((OnLiveAnchorSubscribeMessageClickEvent) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onLiveAnchorSubscribeMessageClick", event, throwable);
                }
            }

            if (event instanceof IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs) {
                try {
                    target.onSendMessageResultListener((IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onSendMessageResultListener", event, throwable);
                }
            }
        }
    }

    @Override
    public void bindEvent(BasicPublicScreenPresenter target) {
        // compareAndSet lets only the first call bind: a second call while invoke is true
        // registers no duplicate subscriptions and keeps the earlier target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription's disposable is kept in mSniperDisposableList, and all three feed
            // the same mProjectConsumer, which dispatches by type.
            this.mSniperDisposableList.add(RxBus.getDefault().register(ShowQuickPopupEvent.class, true).subscribe(mProjectConsumer));
            this.mSniperDisposableList.add(RxBus.getDefault().register(OnLiveAnchorSubscribeMessageClickEvent.class, true).subscribe(mProjectConsumer));
            this.mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
