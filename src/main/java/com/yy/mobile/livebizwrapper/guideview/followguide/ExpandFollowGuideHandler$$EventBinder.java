/*
 * Routes HasVideoStreamEvent posts from RxBus to ExpandFollowGuideHandler.hasVideoStreamNotify.
 * The invoke flag gates both subscribing and delivery, and any exception thrown by the handler is
 * passed to BusEventErrorHandler instead of escaping into the stream.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class ExpandFollowGuideHandler$$EventBinder extends EventProxy<ExpandFollowGuideHandler> {
    @Override
    public void bindEvent(ExpandFollowGuideHandler target) {
        // compareAndSet lets only the first call subscribe and store a target; later calls, even
        // with a different handler, are ignored while the flag stays true.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList.add(RxBus.getDefault().register(HasVideoStreamEvent.class, true).subscribe(mProjectConsumer));
        }
    }

    public void projectEventConsume(Object evt) {
        // Events that arrive while the flag is false are dropped without reaching the handler.
        if (!invoke.get()) {
            return;
        }
        if (evt instanceof HasVideoStreamEvent) {
            try {
                ((ExpandFollowGuideHandler) target).hasVideoStreamNotify((HasVideoStreamEvent) evt);
            } catch (Throwable th) {
                BusEventErrorHandler.handleThrow(target, "hasVideoStreamNotify", evt, th);
            }
        }
    }

}
