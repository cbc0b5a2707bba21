/*
 * Plain data holder for common notice information. Most string fields start empty rather than
 * null, and toString summarises the record for logging.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.yy.mobile.util.DontProguardClass;

import java.util.Map;

@DontProguardClass
public class NTCommonInfo {
    /**
     * These strings default to "" and stay non-null unless a caller or deserializer assigns null.
     */
    public String uid = "";
    public String userName = "";
    public String name = "";
    public String taskId = "";
    public String description = "";

    public String rank = "";
    public String total = "";

    public String mobIcon = "";
    public String pcIcon = "";
    public String weight = "";
    /**
     * extendsInfo and extInfo have no default and are null until set.
     */
    public String extendsInfo;
    public Map<String, String> extInfo;

    public String webString = "";

    @Override
    public String toString() {
        // The output leaves out taskId, weight, extInfo and webString.
        return "NTCommonInfo{" +
                "description='" + description + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", name='" + name + '\'' +
                ", rank='" + rank + '\'' +
                ", total='" + total + '\'' +
                ", mobIcon='" + mobIcon + '\'' +
                ", pcIcon='" + pcIcon + '\'' +
                ", extendsInfo=" + extendsInfo +
                '}';
    }
}
