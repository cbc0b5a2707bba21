// Stand-in for the sniper framework's EventCompat: a class that binds its bus handlers.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
