/*
 * Holds the Gson-mapped reply to a plugin query: status, the user and channel ids, the ts value,
 * the owner-rights flag and the list of SinglePluginInfo entries. AuthorityInfo is a separate
 * holder of one user's role, nick, sex and icon data, used as the value type of the user map in
 * IPluginCenterCore.
 */
package com.yy.mobile.livebizwrapper.plugincenter.data;

import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;

/**
 * The annotation keeps the class and field names, which the Gson name mapping relies on.
 */
@DontProguardClass
public class PluginInfo {
    // 查询插件返回的状态码
    @SerializedName("statusCode")
    public int statusCode;
    // 查询插件返回的状态消息
    @SerializedName("statusMsg")
    public String statusMsg;
    // 用户id
    @SerializedName("uid")
    public long uid;
    // 顶级频道cid
    @SerializedName("topCid")
    public long topCid;
    // 子频道cid
    @SerializedName("subCid")
    public long subCid;
    @SerializedName("ts")
    public long ts;
    // 权限标识，true为频道主，false为访客
    @SerializedName("owRights")
    public boolean owRights;
    // 插件列表
    @SerializedName("plugins")
    public ArrayList<SinglePluginInfo> plugs = new ArrayList<>();

    /**
     * Carries no SerializedName annotations, so when it is mapped by Gson its field names are the
     * keys.
     */
    public static class AuthorityInfo{
        public long uid;
        public int role;
        public String nick = "";
        public int sex = -1; //1男性 -1默认状态
        public int select;
        public int iconIndex;
        public String iconUrl = "";
        public String iconUrl100x100 = "";

        /**
         * Both 1 and the default -1 count as male; for example sex 0 or 2 returns false.
         */
        public boolean isMan() {
            return sex == 1 || sex == -1; // default is man
        }

        @Override
        public String toString() {
            // Lists every field, with quotes around the string values.
            return "AuthorityInfo{" +
                    "uid=" + uid +
                    ", role=" + role +
                    ", nick='" + nick + '\'' +
                    ", sex=" + sex +
                    ", select=" + select +
                    ", iconIndex=" + iconIndex +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", iconUrl100x100='" + iconUrl100x100 + '\'' +
                    '}';
        }
    }
}
