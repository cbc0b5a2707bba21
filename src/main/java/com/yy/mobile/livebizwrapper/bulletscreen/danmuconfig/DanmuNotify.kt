/*
 * Parses a danmu notify message from a ByteString. The message holds the sender, top and sub
 * channel ids, the anchor, the send time, a nested BarrageInfo, the text and an extra map.
 * unString pops fields in a fixed order and passes the same Unpack to BarrageInfo partway through,
 * so both classes must agree on the wire layout.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.protos.EntProtocolAdapter

class DanmuNotify : EntProtocolAdapter(DanmuProtocol.DANMU_MAX_TYPE, DanmuProtocol.RSP_DM_NOTIFY_MIX_TYPE) {
    var uid: Uint32 = Uint32(0)
    var nick: String = ""
    var topCid: Uint32 = Uint32(0)
    var subCid: Uint32 = Uint32(0)
    var anchorUid: Uint32 = Uint32(0)
    var anchorNick: String = ""
    var sendTime: Uint32 = Uint32(0)
    var barrageInfo: BarrageInfo = BarrageInfo()
    var content: String = ""
    var extend: Map<String, String> = mutableMapOf()

    override fun unString(bs: ByteString) {
        val up = Unpack(bs.bytes)
        uid = up.popUint32()
        nick = up.popString()
        topCid = up.popUint32()
        subCid = up.popUint32()
        anchorUid = up.popUint32()
        anchorNick = up.popString()
        sendTime = up.popUint32()
        // BarrageInfo pops its own fields from this same Unpack, so content is read only after
        // those fields are consumed.
        barrageInfo.unmarshall(up)
        content = up.popString()
        // This fills extend in place, and toString prints it with all the other fields.
        UnmarshalContainer.unmarshalMapStringString(up, extend)
    }

    override fun toString(): String {
        return "DanmuNotify(uid=$uid, nick='$nick', topCid=$topCid, subCid=$subCid, anchorUid=$anchorUid, anchorNick='$anchorNick', sendTime=$sendTime, barrageInfo=$barrageInfo, content='$content', extend=$extend)"
    }
}
