// Stand-in for the host's EndorsementGroupStatistic: reports clicks on endorsement group lines of
// the public chat (share lines and other lines apart). Each report is logged with its properties.
package com.yy.mobile.endorsementgroup

import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.util.log.MLog

class EndorsementGroupStatistic {
    companion object {
        private const val TAG = "EndorsementGroupStatistic"

        fun shareRunningWaterClick(property: Property?) {
            MLog.info(TAG, "shareRunningWaterClick: %s", property)
        }

        fun runningWaterClick(property: Property?) {
            MLog.info(TAG, "runningWaterClick: %s", property)
        }
    }
}
