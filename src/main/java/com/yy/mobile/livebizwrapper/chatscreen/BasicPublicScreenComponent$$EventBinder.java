/*
 * Routes bus events to a BasicPublicScreenComponent. bindEvent subscribes a shared consumer to
 * three RxBus event types, and projectEventConsume dispatches each delivered object by its type to
 * the matching handler on the target. A handler failure goes to BusEventErrorHandler, tagged with
 * the handler's name, and does not propagate.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.ChatInputPopStatusChangeEvent;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class BasicPublicScreenComponent$$EventBinder extends EventProxy<BasicPublicScreenComponent> {
  @Override
    public void projectEventConsume(Object result) {

        // Events are dropped while the bound flag is false. The type checks are independent ifs,
        // each with its own try, so a throw in one handler still lets the later checks run on the
        // same object.
        if (invoke.get()) {
            if (result instanceof ChatInputPopStatusChangeEvent) {
                try {
                    ((BasicPublicScreenComponent) target).onPublicScreenInputPopChange(((ChatInputPopStatusChangeEvent) result));
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onPublicScreenInputPopChange", result, e);
                }
            }
            if (result instanceof ISubscribeClient_onUnSubscribeResult_EventArgs) {
                try {
                    ((BasicPublicScreenComponent) target).onUnFollow(((ISubscribeClient_onUnSubscribeResult_EventArgs) result));
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onUnFollow", result, e);
                }
            }
            if (result instanceof ISubscribeClient_onSubscribeResult_EventArgs) {
                try {
                    ((BasicPublicScreenComponent) target).onFollow(((ISubscribeClient_onSubscribeResult_EventArgs) result));
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onFollow", result, e);
                }
            }
        }
    }

    @Override
    public void bindEvent(BasicPublicScreenComponent t) {
        // compareAndSet lets only the call that flips the flag from false to true set the target
        // and subscribe, so repeated binds do not stack duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
                target = t;
                mSniperDisposableList.add(RxBus.getDefault().register(ChatInputPopStatusChangeEvent.class, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs.class, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
