/*
 * Gson-mapped, serializable configuration for a new-game reminder. It is read from JSON by the
 * keys in its SerializedName annotations. Its natural order puts higher weight first, so sorting a
 * list places the most important entries first.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class NewGameReminderInfo implements Comparable<NewGameReminderInfo>,Serializable {

    /**
     * Each SerializedName fixes the JSON key, so a field can be renamed without changing the data
     * it reads.
     */
    @SerializedName("tid")
    public int tid; //模板id
    @SerializedName("name")
    public String name; //名称
    @SerializedName("type")
    public int type; //消息展示类型，1-气泡，2-文本，3-卡片
    @SerializedName("banner")
    public String banner; //配图
    @SerializedName("text")
    public String text; //文本
    @SerializedName("linkText")
    public String linkText; //链接文字
    @SerializedName("dialogLimit")
    public int dialogLimit; //弹窗数量，目前只用于气泡弹窗
    @SerializedName("weight")
    public int weight; //配置项的权重
    @SerializedName("skipFlag")
    public int skipFlag; //跳转配置
    @SerializedName("skipType")
    public int skipType; //跳转类型
    @SerializedName("androidSkipUrl")
    public String androidSkipUrl; //跳转链接
    @SerializedName("skipUrl")
    public String skipUrl; //非1类型需要的跳转链接

    @Override
    public String toString() {
        return "NewGameReminderInfo{" +
                "tid=" + tid +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", banner='" + banner + '\'' +
                ", text='" + text + '\'' +
                ", linkText='" + linkText + '\'' +
                ", dialogLimit=" + dialogLimit +
                ", weight=" + weight +
                ", skipFlag=" + skipFlag +
                ", skipType=" + skipType +
                ", androidSkipUrl='" + androidSkipUrl + '\'' +
                ", skipUrl='" + skipUrl + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull NewGameReminderInfo o) {
        // Gives descending weight order. For this.weight 3 and o.weight 10 the result is 7, which
        // is positive, so the weight-3 entry sorts after the weight-10 one.
        return o.weight - this.weight;
    }
}
