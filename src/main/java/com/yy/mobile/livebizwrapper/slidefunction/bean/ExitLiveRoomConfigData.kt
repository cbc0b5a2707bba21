/*
 * Holds whether a popup is shown when leaving the live room, and its image URL. It defaults to no
 * popup and an empty URL.
 */
package com.yy.mobile.livebizwrapper.slidefunction.bean

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class ExitLiveRoomConfigData {
    /**
     * 是否弹窗
     * true：弹窗，false：不弹窗
     */
    var ifPop: Boolean = false
    /**
     * 弹窗图片url
     */
    var popUrl: String = ""

    override fun toString(): String {
        return "isPop=$ifPop popUrl=$popUrl"
    }
}
