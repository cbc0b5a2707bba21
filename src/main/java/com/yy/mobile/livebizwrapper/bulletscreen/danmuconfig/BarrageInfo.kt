/*
 * Decodes one barrage style entry from a protocol Unpack. The colour defaults stay in place until
 * decoding overwrites them. Extra style keys arrive in the extend map, and the getters below read
 * them.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig

import com.yy.mobile.yyprotocol.core.Marshallable
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack

data class BarrageInfo(
    var barrageId: Long = 0L,
    var name: String = "",
    var bizName: String = "",
    var icon: String = "",
    var contentBgL: String = "#66000000",
    var contentBgR: String = "#66000000",
    var typeBgTop: String = "#8FABFF",
    var typeBgBottom: String = "#7793FF",
    var wordLimit: Int = 0,
    var sendLimit: Int = 0,
    var sort: Int = 0,
    var priId: Long = 0L,
    var num: Int = 0,
    var extend: MutableMap<String, String> = mutableMapOf(),
) : Marshallable {
    /**
     * Only decoding is implemented here, and this method writes nothing to the pack.
     */
    override fun marshall(pack: Pack?) {
    }

    /**
     * Fields are popped in wire order, so reordering these lines would misread every later field.
     * A null unpack leaves all the defaults untouched.
     */
    override fun unmarshall(up: Unpack?) {
        if (up == null) return
        barrageId = up.popUint32().toLong()
        name = up.popString()
        bizName = up.popString()
        icon = up.popString()
        contentBgL = up.popString()
        contentBgR = up.popString()
        typeBgTop = up.popString()
        typeBgBottom = up.popString()
        wordLimit = up.popUint32().toInt()
        sendLimit = up.popUint32().toInt()
        sort = up.popUint32().toInt()
        priId = up.popUint32().toLong()
        num = up.popUint32().toInt()
        // Decoded map entries are written into the existing extend map. The getters look up keys
        // there and return null when a key was not sent.
        UnmarshalContainer.unmarshalMapStringString(up , extend)
    }

    fun getBarrageColor(): String? {
        return extend["barrageColor"]
    }

    fun getFrameSource(): String? {
        return extend["frameSource"]
    }

    fun getFrameBgL(): String? {
        return extend["frameBgL"]
    }

    fun getFrameBgR(): String? {
        return extend["frameBgR"]
    }
}
