/*
 * Builds the send request from the chosen barrage and privilege ids, the text and an extension
 * map, which toString(ByteString) packs in that order.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig

import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuProtocol.Companion.DANMU_MAX_TYPE
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuProtocol.Companion.REQ_SEND_DM_MIX_TYPE
import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ent.protos.EntProtocolAdapter

class SendDanmuReq :
    EntProtocolAdapter(DANMU_MAX_TYPE, REQ_SEND_DM_MIX_TYPE) {

    /**
     * Uint32 fields default to zero, so an id left unset is sent as 0.
     */
    var barrageId: Uint32 = Uint32(0)
    var priId: Uint32 = Uint32(0)
    var content: String = ""
    var extend: Map<String, String> = LinkedHashMap()

    override fun toString(bs: ByteString) {
        val pack = Pack()
        // The push order is the wire layout, so moving a push changes which field the receiver
        // reads at each offset.
        pack.push(barrageId)
        pack.push(priId)
        pack.push(content)
        MarshalContainer.marshalMapStringString(pack, extend)
        bs.bytes = pack.toBytes()
    }

    override fun toString(): String {
        return "SendDanmuReq(" +
                "barrageId=" + barrageId +
                ", priId=" + priId +
                ", content='" + content + '\'' +
                ", " + "extend=" + extend +
                ')'
    }
}
