// Stand-in for the sniper framework's EmptyEventCompat: an EventCompat whose subclasses override
// the hooks they need.
package com.yy.android.sniper.api.event;

public class EmptyEventCompat implements EventCompat {
    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
