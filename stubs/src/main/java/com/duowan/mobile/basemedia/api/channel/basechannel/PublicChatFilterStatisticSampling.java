// Stand-in for the host's public-chat filter sampling: counts, per reason, the chat messages seen
// and filtered (air ticket, text length, speak gap). It records only and sends nothing anywhere.
package com.duowan.mobile.basemedia.api.channel.basechannel;

import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PublicChatFilterStatisticSampling {
    private static final String TAG = "PublicChatFilterStatisticSampling";
    private static final PublicChatFilterStatisticSampling INSTANCE = new PublicChatFilterStatisticSampling();

    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    private PublicChatFilterStatisticSampling() {
    }

    public static PublicChatFilterStatisticSampling getInstance() {
        return INSTANCE;
    }

    public void addPublicchat(long uid) {
        record("publicchat", uid);
    }

    public void addAirTicket(long uid) {
        record("airticket", uid);
    }

    public void addTextLength(long uid) {
        record("textlength", uid);
    }

    public void addSpeakGap(long uid) {
        record("speakgap", uid);
    }

    private void record(String kind, long uid) {
        int count = counts.computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
        MLog.debug(TAG, "%s: uid=%d, count=%d", kind, uid, count);
    }
}
