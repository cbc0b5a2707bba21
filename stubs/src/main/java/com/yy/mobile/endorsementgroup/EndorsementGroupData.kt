// Stand-in for the host's EndorsementGroupData: the endorsement (fans) group being shown, by the
// anchor on the top mic and the nick to show for them; the host sets both.
package com.yy.mobile.endorsementgroup

class EndorsementGroupData {
    companion object {
        @Volatile
        var currentTopMicId: Long = 0

        @Volatile
        var nick: String? = null
    }
}
