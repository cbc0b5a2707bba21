/*
 * Decodes the reply to a send request into a result code, a message, a BarrageInfo list and an
 * extension map, which unString reads in that fixed order. Unlike QueryDmPriInfoRsp, this reply
 * has no flag and no defaultUrl.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig

import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuProtocol.Companion.DANMU_MAX_TYPE
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuProtocol.Companion.RSP_SEND_DM_MIX_TYPE
import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.protos.EntProtocolAdapter

class SendDanmuRsp :
    EntProtocolAdapter(DANMU_MAX_TYPE, RSP_SEND_DM_MIX_TYPE) {

    var code: Uint32 = Uint32(0)
    var msg: String = ""
    /**
     * unString adds the decoded entries into this existing list instead of replacing it.
     */
    var barrageInfoList: List<BarrageInfo> = ArrayList()
    var extend: Map<String, String> = LinkedHashMap<String, String>()

    override fun unString(bs: ByteString) {
        val unpack = Unpack(bs.bytes)
        // Each pop consumes bytes, so the order of the reads here must match the sender's layout.
        code = unpack.popUint32()
        msg = unpack.popString()
        UnmarshalContainer.unmarshalColMarshallable(unpack, barrageInfoList, BarrageInfo::class.java)
        UnmarshalContainer.unmarshalMapStringString(unpack, extend)
    }

    override fun toString(): String {
        return "SendDanmuRsp(code=$code, msg='$msg', barrageInfoList=$barrageInfoList, extend=$extend)"
    }
}
