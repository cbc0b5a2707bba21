/*
 * Lets the Kind framework resolve the up-down slide layer to SlideToUpDownAbTest1 or
 * SlideToUpDownAbTest2 by test number.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.LayerKindWrapper
import com.yy.mobile.livebizwrapper.abtest.SlideToUpDownAbTest
import com.yy.mobile.livebizwrapper.abtest.SlideToUpDownAbTest1
import com.yy.mobile.livebizwrapper.abtest.SlideToUpDownAbTest2

class SlideToUpDownAbTestWrapper(storage: KindStorage, clz:Class<SlideToUpDownAbTest>): LayerKindWrapper<SlideToUpDownAbTest>(storage, "yy_android_740_slide_to_updown", 2, clz, 2, "7.40 上下滑动实验", "pluginlivebasebizandroid","action") {
    override fun initializeIndex() {
        // 1 equals SlideToUpDownAbTest1's @KindsItemTest value, and it fills slot 0.
        mapIndex(1, 0, SlideToUpDownAbTest1::class.java)
        mapIndex(2, 1, SlideToUpDownAbTest2::class.java)
    }
}
