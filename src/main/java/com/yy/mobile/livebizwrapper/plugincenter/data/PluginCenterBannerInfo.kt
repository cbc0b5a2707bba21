/*
 * Holds banner settings: an autoplay interval and a list of TopBannerInfo entries, each of which
 * logs its constructor arguments and copies them into mutable properties.
 */
package com.yy.mobile.livebizwrapper.plugincenter.data

import com.yy.mobile.util.log.MLog

/**
 * @description banner信息
 */
class PluginCenterBannerInfo(autoPlayTime: Int, list: List<TopBannerInfo>) {
    /**
     * The init block always overwrites this default 3000 with the constructor value.
     */
    var autoPlayTime = 3000
    var bannerInfoList: List<TopBannerInfo> = ArrayList<TopBannerInfo>()

    class TopBannerInfo(id: String, imageUrl: String, jumpType: Int, jumpUrl: String) {
        var id = ""
        var imageUrl = ""
        var jumpType = 0
        var jumpData = ""

        init {
            // Inside init, these names refer to the constructor parameters, so the log shows the
            // values passed in, not the property defaults.
            MLog.info(
                "PluginCenterBannerInfo", "id = " + id + " " + "imageUrl= " + imageUrl + " " +
                        "jumpType = " + jumpType + " jumpUrl= " + jumpUrl
            )
            this.id = id
            this.imageUrl = imageUrl
            this.jumpType = jumpType
            // The jumpUrl argument is stored as jumpData.
            this.jumpData = jumpUrl
        }
    }

    init {
        this.autoPlayTime = autoPlayTime
        this.bannerInfoList = list
    }
}
