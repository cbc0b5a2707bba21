/*
 * Test 2 of the slide-to-right layer, which never reports a hit.
 */
package com.yy.mobile.livebizwrapper.abtest

import com.duowan.mobile.main.annotation.KindsItemTest

@KindsItemTest(2)
class SlideToRightAbTest2: SlideToRightAbTest() {
    override fun isHit(): Boolean = false
    val name: String
        get() = "对照组"
}
