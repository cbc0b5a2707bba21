// Stand-in for the live base plug-in's LianMaiInfo: one user's link-mic entry in the room.
package com.duowan.mobile.livebasebiz.lianmai;

public class LianMaiInfo {
}
