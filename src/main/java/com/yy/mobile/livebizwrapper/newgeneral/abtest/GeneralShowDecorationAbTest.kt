/*
 * Abstract experiment layer whose variant classes each answer isHit; the annotation names the
 * layer and sets variant 2 as defaultTest.
 */
package com.yy.mobile.livebizwrapper.newgeneral.abtest

import com.duowan.mobile.main.annotation.KindsLayer
import com.duowan.mobile.main.kinds.Kind

@KindsLayer(layerId = "yy_android_742_jctq", name = "7.42 基础频道特权实验", defaultTest = 2)
abstract 
class GeneralShowDecorationAbTest : Kind {
    abstract fun isHit() : Boolean
}
