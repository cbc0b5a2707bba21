/*
 * Holds the type numbers shared by the bullet-screen messages and registers their classes with
 * ProtosMapper. All messages share one max type, and the min type picks the message, so request 1
 * pairs with response 2 and request 3 with response 4.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig

import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ent.ProtosMapper

class DanmuProtocol {
    companion object {
        @JvmField
        val DANMU_MAX_TYPE = Uint32(9997)

        @JvmField
        val REQ_DM_PRI_INFO_MIX_TYPE = Uint32(1)

        @JvmField
        val RSP_DM_PRI_INFO_MIX_TYPE = Uint32(2)

        @JvmField
        val REQ_SEND_DM_MIX_TYPE = Uint32(3)

        @JvmField
        val RSP_SEND_DM_MIX_TYPE = Uint32(4)

        @JvmField
        val RSP_DM_NOTIFY_MIX_TYPE = Uint32(6)

        /**
         * Passes all five message classes to ProtosMapper in a single add call.
         */
        fun registerProtocols() {
            ProtosMapper.add(
                QueryDmPriInfoReq::class.java,
                QueryDmPriInfoRsp::class.java,
                SendDanmuReq::class.java,
                SendDanmuRsp::class.java,
                DanmuNotify::class.java
            )
        }
    }

}
