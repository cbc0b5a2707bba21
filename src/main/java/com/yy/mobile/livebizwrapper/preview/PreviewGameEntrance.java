/*
 * Describes one game entrance with Gson-mapped fields, and is Serializable so it can be passed in
 * a Bundle or Intent. extendInfo holds a JSON object as text, and getExtendValue reads single keys
 * out of it.
 */
package com.yy.mobile.livebizwrapper.preview;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewGameEntrance implements Serializable {
    @SerializedName("biz")
    public String biz;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("extendInfo")
    public String extendInfo;
    /**
     * Default tip text, which a JSON value for entranceTip overwrites.
     */
    @SerializedName("entranceTip")
    public String entranceTip = "进入游戏";

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    /**
     * Parses extendInfo on every call; it returns "" when extendInfo is null or empty, when the
     * JSON is invalid, or when the key is absent. For example, with {"a":1} the key "a" gives "1".
     */
    public String getExtendValue(String key){
        if (TextUtils.isEmpty(extendInfo)){
            return "";
        }

        try{
            JSONObject jsonObject = new JSONObject(extendInfo);
            return jsonObject.optString(key);
        }catch (JSONException e){
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String toString() {
        // Reports only biz; the other fields are left out.
        return "PreviewGameEntrance{" +
                ", biz='" + biz + '\'' +
                '}';
    }
}
