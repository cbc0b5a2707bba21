/*
 * Mutable holder for the next anchor's name and uid, two timing values, a type code and optional
 * extra key-value data; clear resets it for reuse.
 */
package com.yy.mobile.livebizwrapper.programinfo.data;

import java.util.Map;

public class NextLiveInfo {
    public String nextAnchorName = "";
    public String nextAnchorUid = "";
    public int leftTime = 0;
    public int timeInterval = 0;
    public int type = 0;
    public Map<String, String> extendInfo = null;

    /**
     * Resets every field to its initial value except extendInfo, which keeps its map across clear
     * calls.
     */
    public void clear() {
        nextAnchorName = "";
        nextAnchorUid = "";
        leftTime = 0;
        timeInterval = 0;
        type = 0;
    }

    @Override
    public String toString() {
        return "NextLiveInfo:" + "{" +
                "nextAnchorName=" + nextAnchorName +
                "," + "nextAnchorUid=" + nextAnchorUid +
                ", " + "leftTime=" + leftTime +
                ", " + "timeInterval=" + timeInterval +
                "，" +"type=" + type+
                ", " + "extendInfo=" + extendInfo +
                "}";
    }
}
