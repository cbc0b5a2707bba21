/*
 * Keeps one process-wide filter that blocks a user from resending identical chat text too soon
 * after the last accepted send. Only the most recent message is remembered. Each blocked repeat
 * doubles the waiting window, up to 16 times the interval, and any accepted send resets it to one
 * interval. reset clears the remembered message.
 */
package com.yy.mobile.livebizwrapper.mobilelive;

import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

/**
 * 直播输入框发言频率拦截过滤器
 */
public class MobileLiveMsgSendFilter {
    private static final String TAG = "MobileLiveMsgSendFilter";
    public static final int MAX_PUNISH_RATIO = 16;

    private static volatile MobileLiveMsgSendFilter mInstance;

    private Message lastMessage;

    public static class Message {
        public long timeStamp;
        public long uid;
        public String text;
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

    /**
     * Double-checked locking on the volatile field creates the instance only once.
     */
    public static MobileLiveMsgSendFilter getInstance() {
        if (mInstance == null) {
            synchronized (MobileLiveMsgSendFilter.class) {
                if (mInstance == null) {
                    mInstance = new MobileLiveMsgSendFilter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true to block the send. interval is in seconds and is scaled to milliseconds before
     * comparing timestamps. With interval 3: a send at 0 s is accepted. A repeat at 2 s is blocked
     * (2000 < 3000) and the ratio becomes 2. A repeat at 4 s is blocked (4000 < 6000) and the
     * ratio becomes 4. A repeat at 13 s passes (13000 ≥ 12000) and the ratio resets to 1. Blocked
     * sends keep the old timestamp, so the window counts from the last accepted send.
     */
    public boolean filter(long uid, String text, int interval) {
        // Null text or a zero interval disables filtering and leaves the stored message untouched.
        if (text == null || interval == 0) {
            return false;
        }

        if (lastMessage != null && lastMessage.uid == uid) {
            if (FP.eq(text, lastMessage.text)) {
                long timedis = System.currentTimeMillis() - lastMessage.timeStamp;
                if (timedis < interval * 1000 * lastMessage.punishRatio) {
                    MLog.info(TAG, "sendMessage filter msg:" + lastMessage + ", " + "interval:" + interval);
                    lastMessage.punishRatio = Math.min(lastMessage.punishRatio * 2, MAX_PUNISH_RATIO);
                    return true;
                }
            }
        } else {
            // A different user, or no stored message yet, starts fresh state and is accepted.
            lastMessage = new Message();
            lastMessage.timeStamp = System.currentTimeMillis();
            lastMessage.uid = uid;
            lastMessage.text = text;
            lastMessage.punishRatio = 1;
            return false;
        }

        // Reached for new text or after the window has expired: the send is accepted and becomes
        // the new reference point with ratio 1.
        lastMessage.timeStamp = System.currentTimeMillis();
        lastMessage.text = text;
        lastMessage.punishRatio = 1;
        return false;
    }

    public void reset() {
        lastMessage = null;
    }
}
