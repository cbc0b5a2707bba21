// Stand-in for the live base plug-in's SinglePluginInfo: one plug-in of the plug-in centre list
// (read from the server's JSON), with its playable state.
package com.duowan.mobile.livebasebiz.plugincenter.data;

public class SinglePluginInfo {
    public static class PlayableInfo {
    }
}
