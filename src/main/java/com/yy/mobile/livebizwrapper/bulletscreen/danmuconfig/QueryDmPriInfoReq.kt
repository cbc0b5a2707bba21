/*
 * Builds the privilege query request, whose body is only the extendInfo string map, packed into
 * bytes by toString(ByteString).
 */
package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig

import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuProtocol.Companion.DANMU_MAX_TYPE
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuProtocol.Companion.REQ_DM_PRI_INFO_MIX_TYPE
import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Pack
import com.yymobile.core.ent.protos.EntProtocolAdapter

class QueryDmPriInfoReq :
    EntProtocolAdapter(DANMU_MAX_TYPE, REQ_DM_PRI_INFO_MIX_TYPE) {

    /**
     * Defaults to an empty map, so a request sent without setting it carries an empty map body.
     */
    var extendInfo: Map<String, String> = LinkedHashMap<String, String>()

    override fun toString(bs: ByteString) {
        val pack = Pack()
        MarshalContainer.marshalMapStringString(pack, extendInfo)
        // Writes the packed bytes into the caller's ByteString instead of returning them.
        bs.bytes = pack.toBytes()
    }

    override fun toString(): String {
        return "QueryDmPriInfoReq {" +
                ", extendInfo = " + extendInfo +
                "}"
    }

}
