/*
 * Holds one activity entry of a recommendation: its title, image and link. All three default to
 * empty strings, and toString prints them for logs.
 */
package com.yy.mobile.livebizwrapper.slidefunction.bean

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class ActivitySourceInfo {
    /**
     * 活动标题
     */
    var title: String = ""
    /**
     * 活动图片
     */
    var img: String = ""
    /**
     * 跳转的链接
     */
    var url: String = ""

    override fun toString(): String {
        return "title=$title, img=$img, url=$url"
    }
}
