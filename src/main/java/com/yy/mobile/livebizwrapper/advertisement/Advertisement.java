/*
 * Holds one advertisement entry as Gson reads it from the list array of the response shown below.
 * The JSON keys type and adPic land in typeId and adIcon; every other field matches its JSON key
 * by name.
 */
package com.yy.mobile.livebizwrapper.advertisement;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;

/**
 * 广告信息实体
 *  <pre>
 *     {
 *    "data": {
 *      "count": 1,
 *      "list": [
 *        {
 *          "id": 1000005,
 *          "type": 1,
 *          "startTime": 1516067031,
 *          "endTime": 1516067036,
 *          "content": [
 *            "1118980500"
 *          ],
 *          "adPic": "..."
 *        }
 *      ]
 *    },
 *    "msg": "ok",
 *    "code": 200
 *  }
 *   </pre>
 */
@DontProguardClass
public class Advertisement {

    public static final int AD_CHANNEL = 1;
    public static final int AD_ANCHOR = 2;
    public static final int AD_CHANNEL_OFFICE = 3;
    /*
        id: 广告Id
        type: 广告类型
        content: 内容
        adPic: 广告图片URL
     */
    public int id;
    /**
     * Gson reads the JSON key type into this field, so renaming the Java field leaves the mapping
     * intact.
     */
    @SerializedName(value = "type")
    public int typeId;
    public ArrayList<String> content;
    @SerializedName(value = "adPic")
    public String adIcon;

    /**
     * 广告开始时间，单位：s
     */
    public long startTime;

    /**
     * 广告结束时间，单位：s
     */
    public long endTime;

    @Override
    public String toString() {
        // Leaves content out of the string, so logs show only id, type, the time window and the
        // image URL.
        return "id=" + id
                + ",type=" + typeId
                + ",startTime=" + startTime
                + ",endTime=" + endTime
                + ",adIcon=" + adIcon;
    }
}
