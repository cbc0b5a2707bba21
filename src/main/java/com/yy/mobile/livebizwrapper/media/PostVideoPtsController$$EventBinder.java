/*
 * Bus adapter that forwards leave-channel events to PostVideoPtsController. bindEvent subscribes
 * once to that RxBus event type, and projectEventConsume routes each received event to the
 * target's leaveCurrentChannel handler.
 */
package com.yy.mobile.livebizwrapper.media;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PostVideoPtsController$$EventBinder extends EventProxy<PostVideoPtsController> {
    @Override
    public void bindEvent(PostVideoPtsController target) {
        // compareAndSet turns repeated bindEvent calls into no-ops while bound, so no duplicate
        // subscription is added.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        if (invoke.get() && o instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
            try{
                this.target.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) o);
            } catch (Throwable e) {
                BusEventErrorHandler.handleThrow(this.target, "leaveCurrentChannel", o, e);
            }
        }
    }
}
