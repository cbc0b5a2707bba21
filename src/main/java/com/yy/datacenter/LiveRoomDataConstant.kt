/*
 * Holds live room template keys as compile-time string constants, read through the class name.
 */
package com.yy.datacenter

class LiveRoomDataConstant {
    companion object {
        ///娱乐
        const val TEMPLATE_ENTERTAIMENT = "entertainment"
        ///游戏
        const val TEMPALTE_GAME = "game"
        ///娱乐B方案
        const val TEMPLATE_ENTERTAIMENT_PLAN_B = "entertainment_plan_b"
        ///娱乐多视频
        const val TEMPLATE_ENTERTAIMENT_MULTI = "entertainment_multi"
    }
}
