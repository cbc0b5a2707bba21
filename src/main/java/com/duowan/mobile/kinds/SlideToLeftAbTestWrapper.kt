/*
 * Lets the Kind framework resolve the slide-to-left layer to SlideToLeftAbTest1 or
 * SlideToLeftAbTest2 by test number.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.LayerKindWrapper
import com.yy.mobile.livebizwrapper.abtest.SlideToLeftAbTest
import com.yy.mobile.livebizwrapper.abtest.SlideToLeftAbTest1
import com.yy.mobile.livebizwrapper.abtest.SlideToLeftAbTest2

class SlideToLeftAbTestWrapper(storage: KindStorage, clz:Class<SlideToLeftAbTest>): LayerKindWrapper<SlideToLeftAbTest>(storage, "yy_android_740_slide_to_left", 2, clz, 2, "7.40 向左滑动实验", "pluginlivebasebizandroid","action") {
    override fun initializeIndex() {
        // 1 equals SlideToLeftAbTest1's @KindsItemTest value, and it fills slot 0.
        mapIndex(1, 0, SlideToLeftAbTest1::class.java)
        mapIndex(2, 1, SlideToLeftAbTest2::class.java)
    }
}
