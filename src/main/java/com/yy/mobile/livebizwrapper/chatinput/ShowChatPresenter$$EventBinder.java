/*
 * Routes RxBus login-success events to ShowChatPresenter.onLoginSucceed. bindEvent subscribes once
 * and stores the target, and projectEventConsume dispatches only while the binder is bound. Any
 * exception thrown by the handler is passed to BusEventErrorHandler instead of escaping the
 * subscriber.
 */
package com.yy.mobile.livebizwrapper.chatinput;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class ShowChatPresenter$$EventBinder extends EventProxy<ShowChatPresenter> {
    @Override
    @SuppressWarnings("unchecked")
    public void projectEventConsume(Object args) {
        // After the binder is unbound, invoke is false and any late events are ignored.
        if (invoke.get()) {
            if (args instanceof com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs) {
                try {
                    ((ShowChatPresenter) target).onLoginSucceed(((com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs) args));
                } catch (Throwable e) {
                    BusEventErrorHandler.handleThrow(target, "onLoginSucceed", args, e);
                }
            }
        }
    }

    @Override
    public void bindEvent(ShowChatPresenter targetIn) {
        // compareAndSet turns repeat bindEvent calls into no-ops, so only one subscription is
        // added to the disposable list.
        if (invoke.compareAndSet(false, true)) {
            target = targetIn;
            mSniperDisposableList.add(RxBus.getDefault().register(com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}
