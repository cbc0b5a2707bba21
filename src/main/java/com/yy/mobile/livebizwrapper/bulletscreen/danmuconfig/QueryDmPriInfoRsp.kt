/*
 * Decodes the privilege query reply from raw bytes into a result code, a message, a flag, a list
 * of BarrageInfo entries, a default URL and an extension map. unString reads these fields in a
 * fixed order, and toString prints them.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig

import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuProtocol.Companion.DANMU_MAX_TYPE
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuProtocol.Companion.RSP_DM_PRI_INFO_MIX_TYPE
import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.protos.EntProtocolAdapter

class QueryDmPriInfoRsp :
    EntProtocolAdapter(DANMU_MAX_TYPE, RSP_DM_PRI_INFO_MIX_TYPE) {

    /**
     * These zero and empty defaults stay in place until unString runs.
     */
    var code: Uint32 = Uint32(0)
    var msg: String = ""
    var flag: Uint32 = Uint32(0)
    var barrageInfoList: List<BarrageInfo> = ArrayList()
    var defaultUrl: String = ""
    var extend: Map<String, String> = LinkedHashMap<String, String>()

    /**
     * Each pop consumes bytes, so the pop order must match the sender's layout; swapping two steps
     * shifts every later read onto the wrong bytes.
     */
    override fun unString(bs: ByteString) {
        val unpack = Unpack(bs.bytes)
        code = unpack.popUint32()
        msg = unpack.popString()
        flag = unpack.popUint32()
        // Adds the decoded BarrageInfo entries into the existing barrageInfoList in place instead
        // of assigning a new list.
        UnmarshalContainer.unmarshalColMarshallable(unpack, barrageInfoList, BarrageInfo::class.java)
        defaultUrl = unpack.popString()
        UnmarshalContainer.unmarshalMapStringString(unpack, extend)
    }

    override fun toString(): String {
        return "QueryDmPriInfoRsp(" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", flag=" + flag +
                ", " + "barrageInfoList=" + barrageInfoList +
                ", defaultUrl='" + defaultUrl + '\'' +
                ", extend=" + extend +
                ')'
    }
}
