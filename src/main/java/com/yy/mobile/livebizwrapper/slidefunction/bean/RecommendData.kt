/*
 * Holds one recommendation result. The type field picks whether the anchor list (0) or the
 * activity list (1) applies, and isDataValid checks that only the matching list has entries.
 */
package com.yy.mobile.livebizwrapper.slidefunction.bean

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class RecommendData {
    /**
     * 0：主播源，1: 活动源
     */
    var type: Int = 0
    /**
     * 跳转到活动页面的相关信息
     */
    var activitySourceInfoList: MutableList<ActivitySourceInfo> = mutableListOf()
    /**
     * 跳转到主播Cell位置相关的主播信息
     */
    var liveSourceInfoList: MutableList<LiveSourceInfo> = mutableListOf()

    /**
     * This is true only when the list matching type is non-empty. For example, type=1 with only
     * liveSourceInfoList filled gives false, and so does any type other than 0 or 1.
     */
    val isDataValid: Boolean
        get() = activitySourceValid() || anchorSourceValid()

    /**
     * type == 0 主播源有数据
     */
    private fun anchorSourceValid(): Boolean {
        return if (type == 0 && liveSourceInfoList.isNotEmpty()) true else false
    }

    /**
     * type == 1 活动源有数据
     */
    private fun activitySourceValid(): Boolean {
        return if (type == 1 && activitySourceInfoList.isNotEmpty()) true else false
    }

    override fun toString(): String {
        // Both lists are printed whatever the type, so entries that isDataValid ignores still
        // appear.
        return "recommendData {type=$type, activitySource={" +
                activitySourceInfoList.joinToString(prefix = "[", postfix = "]") { it.toString() } +
                ", anchorSource={" +
                liveSourceInfoList.joinToString(prefix = "[", postfix = "]") { it.toString() } + "}}"
    }


}
