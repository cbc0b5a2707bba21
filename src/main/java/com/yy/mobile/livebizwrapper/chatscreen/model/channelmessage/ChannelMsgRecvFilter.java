/*
 * Throttles common chat messages per sender uid, with a growing penalty for senders who post too
 * fast. filter keeps one Message record per uid in a bounded LRU cache. It compares the current
 * time with the sender's last accepted time against interval seconds scaled by that sender's
 * penalty ratio. clear drops all records, so every sender starts fresh.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.util.LruCache;

import com.duowan.mobile.basemedia.api.channel.basechannel.PublicChatFilterStatisticSampling;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;

public class ChannelMsgRecvFilter {
    private static final String TAG = "ChannelMsgRecvFilter";

    /**
     * Upper bound on tracked senders; the least recently used uid is evicted past this, and its
     * penalty is forgotten.
     */
    public static final int MAX_UID_SIZE = 200;
    /**
     * Cap on the penalty multiplier: 1, 2, 4, 8, then 16.
     */
    public static final int MAX_PUNISH_RATIO = 16;

    private MyLruCache mCachedMsgList = new MyLruCache(MAX_UID_SIZE);

    private class MyLruCache extends LruCache<Long, Message> {

        MyLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(Long key, Message value) {
            // Each entry counts as 1, so the cache's maxSize is a count of uids rather than bytes.
            return 1;
        }

    }

    /**
     * Returns true when the message should be dropped. interval is in seconds, because it is
     * multiplied by 1000 against millisecond timestamps.
     */
    public boolean filter(ChannelMessage channelMsg, int interval) {
        if (channelMsg == null) return false;
        // An interval of 0 turns throttling off, and exempt message kinds are never throttled or
        // recorded.
        if (interval == 0 || isSpecialMessage(channelMsg)) return false;

        Message msg = mCachedMsgList.get(channelMsg.uid);
        // A sender's first message is always accepted and starts the window with ratio 1.
        if (msg == null) {
            msg = new Message();
            msg.uid = channelMsg.uid;
            msg.timeStamp = getTime();
            msg.punishRatio = 1;
            mCachedMsgList.put(msg.uid, msg);
            return false;
        }

        long diff = getTime() - msg.timeStamp;
        // The timestamp is not moved when a message is dropped, so the window keeps growing from
        // the last accepted message. With interval 3: accepted at t; t+2s is dropped (2000 < 3000,
        // ratio becomes 2); t+5s is dropped (5000 < 6000, ratio becomes 4); t+13s is accepted
        // (13000 >= 12000).
        if (diff < interval * 1000 * msg.punishRatio) {
            MLog.warn(TAG, "filter msg:" + msg + ", text:" + channelMsg.text + ", interval:" + interval + ", cachedSize:" + mCachedMsgList.size());
            //惩罚系数加倍，最多1:16
            msg.punishRatio *= 2;
            // Doubling then clamping keeps the ratio at or below 16 however many messages are
            // dropped.
            msg.punishRatio = Math.min(msg.punishRatio, MAX_PUNISH_RATIO);
            PublicChatFilterStatisticSampling.getInstance().addSpeakGap(msg.uid);
            return true;
        } else {
            //reset
            msg.timeStamp = getTime();
            // An accepted message resets the window to now and the penalty to 1. The put also
            // marks the uid as recently used.
            msg.punishRatio = 1;
            mCachedMsgList.put(msg.uid, msg);
            return false;
        }
    }

    /**
     * Gift, flower, noble, notice, enter, history and noble-honor messages are exempt. So is any
     * message whose channelMessageType is not COMMON_MESSAGE_TYPE.
     */
    private boolean isSpecialMessage(ChannelMessage channelMsg) {
        if (channelMsg instanceof FlowerChinneMessage
                || channelMsg instanceof GiftChannelMessage
                || channelMsg instanceof NobleChannelMessage
                || channelMsg instanceof NobleLevelUpgradeChannelMessage
                || channelMsg instanceof NoticeMessage
                || channelMsg instanceof EnterChannelMessage
                || channelMsg instanceof HistoryPublicChatMessage
                || channelMsg instanceof NobleHonorChangeWithoutGiftMessage
                || !channelMsg.channelMessageType.equals(ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE))
            return true;
        return false;
    }

    public void clear() {
        mCachedMsgList.evictAll();
    }

    private long getTime() {
        return System.currentTimeMillis();
    }

    public static class Message {
        public long timeStamp;
        public long uid;
        public int punishRatio = 1;

        @Override
        public String toString() {
            return "Message{" +
                    "timeStamp=" + timeStamp +
                    ", uid=" + uid +
                    ", punishRatio=" + punishRatio +
                    '}';
        }
    }
}
