// Stand-in for the host's MediaDecodeConstant: the hardware-decode switch state. DecodeSwitchInfo
// is the remote switch config: the minimum Android SDK and app version, the switch for guests,
// and for signed-in users one list of allowed digits per uid position (units first).
package com.yymobile.core.media;

import java.util.ArrayList;
import java.util.List;

public class MediaDecodeConstant {
    /** Whether the device's codec is outside the hardware-decode white list. */
    public static volatile boolean isCodecOutOfWhiteList;

    public static class DecodeSwitchInfo {
        public int osVersion;
        public String yyVersion;
        public boolean guestEnable;
        public List<List<Integer>> uidList = new ArrayList<>();
    }
}
