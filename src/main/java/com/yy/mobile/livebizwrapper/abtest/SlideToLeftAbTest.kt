/*
 * Declares the slide-to-left layer, whose test subclasses each return a fixed isHit value.
 */
package com.yy.mobile.livebizwrapper.abtest

import com.duowan.mobile.main.annotation.KindsLayer
import com.duowan.mobile.main.kinds.Kind

/**
 * defaultTest 2 matches SlideToLeftAbTest2, which returns false.
 */
@KindsLayer(layerId = "yy_android_740_slide_to_left", defaultTest = 2, name = "7.40 向左滑动实验")
abstract class SlideToLeftAbTest: Kind {
    abstract fun isHit(): Boolean
}
