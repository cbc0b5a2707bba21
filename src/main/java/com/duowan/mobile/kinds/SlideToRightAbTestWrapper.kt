/*
 * Lets the Kind framework resolve the slide-to-right layer to SlideToRightAbTest1 or
 * SlideToRightAbTest2 by test number.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.LayerKindWrapper
import com.yy.mobile.livebizwrapper.abtest.SlideToRightAbTest
import com.yy.mobile.livebizwrapper.abtest.SlideToRightAbTest1
import com.yy.mobile.livebizwrapper.abtest.SlideToRightAbTest2

class SlideToRightAbTestWrapper(storage: KindStorage, clz:Class<SlideToRightAbTest>): LayerKindWrapper<SlideToRightAbTest>(storage, "yy_android_740_slide_to_right", 2, clz, 2, "7.40 向右滑动实验", "pluginlivebasebizandroid","action") {
    override fun initializeIndex() {
        // 1 equals SlideToRightAbTest1's @KindsItemTest value, and it fills slot 0.
        mapIndex(1, 0, SlideToRightAbTest1::class.java)
        mapIndex(2, 1, SlideToRightAbTest2::class.java)
    }
}
