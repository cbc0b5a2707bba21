/*
 * Variant 2 of the decoration experiment layer, labelled by name; isHit returns false
 * unconditionally.
 */
package com.yy.mobile.livebizwrapper.newgeneral.abtest

import com.duowan.mobile.main.annotation.KindsItemTest

@KindsItemTest(value = 2)
class GeneralShowDecorationAbTest2 : GeneralShowDecorationAbTest() {
    val name = "对照组"

    override fun isHit() : Boolean {
        return false;
    }
}
