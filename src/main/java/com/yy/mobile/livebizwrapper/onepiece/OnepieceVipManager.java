/*
 * Process-wide singleton that keeps the latest list of star user ids from VIP list change events
 * and turns list membership into a chat medal for the onepiece business. The constructor creates
 * the list and then binds the event binder. From then on, onVipListChange replaces the list's
 * contents, and checkIsVip and getStarUids read that same list.
 */
package com.yy.mobile.livebizwrapper.onepiece;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.events.IOrderClient_onVipListChange_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yymobile.core.channel.ChatMedalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnepieceVipManager extends EmptyEventCompat {

    private static final OnepieceVipManager ourInstance = new OnepieceVipManager();

    private EventBinder mEventBinder;

    private List<Long> starUids = null;

    public static OnepieceVipManager getInstance() {
        return ourInstance;
    }

    private OnepieceVipManager() {
        // The list is made before binding, so an event delivered during binding finds it.
        starUids = new ArrayList<>();
        onEventBind();
    }

    @BusEvent
    public void onVipListChange(IOrderClient_onVipListChange_EventArgs busEventArgs) {
        List<Long> uids = busEventArgs.getUids();
        // Clearing and refilling keeps the same list object, so a reference returned earlier by
        // getStarUids sees the new ids.
        starUids.clear();
        starUids.addAll(uids);
    }

    public List<Long> getStarUids() {
        // Returns the live list, not a copy, so callers see later updates.
        return starUids;
    }

    public ChatMedalInfo checkIsVip(long uid) {
        // A medal is built only when the current business id is onepiece and the uid is in the
        // list; in every other case the method returns null.
        if ("onepiece".equals(ChannelApi.Factory.get().getBusinessId())) {
            // The uid is boxed to Long for the lookup. Before the first event the list is empty,
            // so every uid yields null.
            if (starUids.contains(uid)) {
                Map<String, String> vipMap = new HashMap<>();
                vipMap.put("imgKey", "onepiece_vip");
                vipMap.put("pos", "2");
                vipMap.put("priority", "5");
                vipMap.put("imgWidth", "50");
                vipMap.put("imgHeight", "50");
                return new ChatMedalInfo(vipMap);
            }
        }

        return null;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on later binds.
        if (mEventBinder == null) {
            mEventBinder = new OnepieceVipManager$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
