/*
 * Test 2 of the slide-to-left layer, which never reports a hit.
 */
package com.yy.mobile.livebizwrapper.abtest

import com.duowan.mobile.main.annotation.KindsItemTest

@KindsItemTest(2)
class SlideToLeftAbTest2: SlideToLeftAbTest() {
    override fun isHit(): Boolean = false
    val name: String
        get() = "对照组"
}
