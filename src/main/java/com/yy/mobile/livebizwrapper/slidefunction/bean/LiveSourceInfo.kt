/*
 * Carries one anchor entry of a recommendation: ids, cover image, description, user count, tag and
 * style fields, and a stream kind in dataType. Ids and counts default to 0, and the style, mic and
 * template fields default to -1.
 */
package com.yy.mobile.livebizwrapper.slidefunction.bean

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class LiveSourceInfo {
    /**
     * 主播id
     */
    var uid: Long = 0
    /**
     * 频道id
     */
    var sid: Long = 0
    /**
     * 子频道id
     */
    var ssid: Long = 0

    var img: String = ""

    var desc: String = ""

    var users: Long = 0
    /*** 标签 用来显示 古风 游戏 */
    val tag: String = ""
    /*** 直播间标签样式 */
    val tagStyle: Int = -1
    /*** 主播连麦状态 */
    val linkMic: Int = -1
    val tpl: Long = -1
    val token: String = ""


    /**
     * 0=原始直播流，1=智能选景直播流，2=pk直播流，3=多人语音直播间
     */
    var dataType: Int = 0

    /**
     * Prints every field except tag, on one line for logging.
     */
    override fun toString(): String {
        return "uid=$uid, sid=$sid, ssid=$ssid, img=$img, desc=$desc, users=$users" +
                " tagStyle=$tagStyle" + ' ' + "linkMic=$linkMic" + " tpl=$tpl" + " token=$token" + " dataType=$dataType"
    }
}
