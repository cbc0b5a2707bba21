// Stand-in for the host's DanMuPosition: where the bullet screen sits over the video.
package com.yy.mobile.ui.basicgunview.bulletscreen.util;

public enum DanMuPosition {
    TOP,
    BOTTOM
}
