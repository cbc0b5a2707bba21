// Stand-in for the host's ChangeOfficialLiveRoomPositionArg: the bus event that shows (true) or
// hides (false) the official channel's id area in the live-info header.
package com.yy.mobile.ui.liveinfo;

public class ChangeOfficialLiveRoomPositionArg {
    public final boolean show;

    public ChangeOfficialLiveRoomPositionArg(boolean show) {
        this.show = show;
    }

    @Override
    public String toString() {
        return "ChangeOfficialLiveRoomPositionArg{show=" + show + "}";
    }
}
