/*
 * Variant 1 of the decoration experiment layer, labelled by name; isHit returns true
 * unconditionally.
 */
package com.yy.mobile.livebizwrapper.newgeneral.abtest

import com.duowan.mobile.main.annotation.KindsItemTest

@KindsItemTest(value = 1)
class GeneralShowDecorationAbTest1 : GeneralShowDecorationAbTest() {
    val name = "实验组"

    override fun isHit() : Boolean {
        return true;
    }
}
