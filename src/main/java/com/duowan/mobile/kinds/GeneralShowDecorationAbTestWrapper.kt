/*
 * Registers the "yy_android_742_jctq" layer with its base class and ties test numbers 1 and 2 to
 * two GeneralShowDecorationAbTest subclasses.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.LayerKindWrapper
import com.yy.mobile.livebizwrapper.newgeneral.abtest.GeneralShowDecorationAbTest
import com.yy.mobile.livebizwrapper.newgeneral.abtest.GeneralShowDecorationAbTest1
import com.yy.mobile.livebizwrapper.newgeneral.abtest.GeneralShowDecorationAbTest2

/**
 * The layer id string must equal the key that the KindMapSyringe featureMap uses for
 * GeneralShowDecorationAbTest, or lookups by id will not reach this wrapper.
 */
class GeneralShowDecorationAbTestWrapper(storage: KindStorage, clz:Class<GeneralShowDecorationAbTest>): LayerKindWrapper<GeneralShowDecorationAbTest>(storage, "yy_android_742_jctq", 2, clz, 2, "7.42 基础频道特权实验", "pluginlivebasebizandroid","action") {
    override fun initializeIndex() {
        // The first argument is the test number and the second is its zero-based slot.
        mapIndex(1, 0, GeneralShowDecorationAbTest1::class.java)
        mapIndex(2, 1, GeneralShowDecorationAbTest2::class.java)
    }
}
