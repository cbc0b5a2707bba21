/*
 * Holds an anchor uid with click-triggered and success flags; toString prints all three.
 */
package com.yy.mobile.livebizwrapper.programinfo.data;

public class ProfileInfo {
    public long anchorUid;
    public boolean isClickTriggered;
    public boolean success;

    @Override
    public String toString() {
        return "ProfileInfo [anchorUid=" + anchorUid + ", isClickTriggered=" + isClickTriggered + "," +
                "success=" + success + "]";
    }
}
