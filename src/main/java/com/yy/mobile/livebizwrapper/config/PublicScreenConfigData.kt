/*
 * Holds the room's public-screen animation settings, which parse fills from the JSON string of the
 * public_screen_config entry.
 */
package com.yy.mobile.livebizwrapper.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.mobile.util.log.MLog
import org.json.JSONException
import org.json.JSONObject

/**
 * 公屏的一些简单配置
 */
@BssConfig(
    name = "public_screen_config",
    bssCode = "mobyy-room"
)
class PublicScreenConfigData {
    var enableAnimation = true
    var maxAnimationSize = 5

    @BssValue(property = "public_screen_config")
    fun parse(value: String) {
        try {
            val jo = JSONObject(value)
            // Missing keys fall back to true and 5, the same values as the field defaults.
            enableAnimation = jo.optBoolean("enable_animation",true)
            maxAnimationSize = jo.optInt("max_animation_size",5)

        } catch (e: JSONException) {
            MLog.error(TAG, "parse PublicScreenConfigData error", e)
        }
    }

    companion object{
        private const val TAG = "PublicScreenConfigData"
    }

}
