/*
 * Test 1 of the up-down slide layer, which always reports a hit.
 */
package com.yy.mobile.livebizwrapper.abtest

import com.duowan.mobile.main.annotation.KindsItemTest

@KindsItemTest(1)
class SlideToUpDownAbTest1: SlideToUpDownAbTest() {
    override fun isHit(): Boolean = true
    val name: String
        get() = "实验组"
}
