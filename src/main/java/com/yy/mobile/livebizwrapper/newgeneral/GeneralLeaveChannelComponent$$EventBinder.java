/*
 * Connects a GeneralLeaveChannelComponent to the Live plugin bus so that pre-leave-channel events
 * reach its onPreLeaveChannel handler. bindEvent records the target and subscribes at most once.
 * pluginEventConsume dispatches only matching events, and it sends any exception from the handler
 * to BusEventErrorHandler instead of letting it escape.
 */
package com.yy.mobile.livebizwrapper.newgeneral;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_onPreLeaveChannel_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class GeneralLeaveChannelComponent$$EventBinder extends EventProxy<GeneralLeaveChannelComponent> {

    public void pluginEventConsume(Object event) {
        // The invoke flag is set by bindEvent. While it is false, incoming events are ignored.
        if (invoke.get()) {
            if (event instanceof IMicAudienceClient_onPreLeaveChannel_EventArgs) {
                try {
                    target.onPreLeaveChannel((IMicAudienceClient_onPreLeaveChannel_EventArgs) event);
                } catch (Throwable throwable) {
                    BusEventErrorHandler.handleThrow(target, "onPreLeaveChannel", event, throwable);
                }
            }
        }
    }

    @Override
    public void bindEvent(GeneralLeaveChannelComponent target) {
        // compareAndSet makes repeated bindEvent calls no-ops, so the subscription is added only
        // once while the flag stays set.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // If no Live bus exists, or it is not an RxBus, nothing is subscribed. The flag still
            // stays set, so a later bindEvent will not retry.
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("Live")).register(IMicAudienceClient_onPreLeaveChannel_EventArgs.class, true)
                        .subscribe(mPluginConsumer));
            }
        }
    }
}
