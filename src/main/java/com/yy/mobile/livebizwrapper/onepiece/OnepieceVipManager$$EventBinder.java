/*
 * Event bridge for OnepieceVipManager: bindEvent subscribes to VIP list change events on the
 * default RxBus, and projectEventConsume forwards each matching event to the manager's
 * onVipListChange.
 */
package com.yy.mobile.livebizwrapper.onepiece;

import com.duowan.mobile.livebasebiz.events.IOrderClient_onVipListChange_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class OnepieceVipManager$$EventBinder extends EventProxy<OnepieceVipManager>{
    public void projectEventConsume(Object event) {
        // Events are dropped while the binder is not bound, or when their type does not match.
        if (invoke.get() && event instanceof IOrderClient_onVipListChange_EventArgs) {
            try {
                ((OnepieceVipManager)target).onVipListChange((IOrderClient_onVipListChange_EventArgs)event);
            } catch (Throwable e) {
                // An exception thrown by the handler goes to the error handler along with the
                // method name, instead of propagating into the bus subscription.
                BusEventErrorHandler.handleThrow(target, "onVipListChange", event, e);
            }
        }
    }

    public void bindEvent(OnepieceVipManager target) {
        // compareAndSet makes repeated bindEvent calls register the subscription only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IOrderClient_onVipListChange_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

}
