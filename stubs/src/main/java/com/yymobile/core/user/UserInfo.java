// Stand-in for the host's UserInfo: a user's basic profile (uid, nickname, avatar URLs by size,
// built-in avatar index, and reserve1, the name the user chose to show).
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public String nickName = "";
    public String reserve1 = "";
    public String iconUrl = "";
    public String iconUrl_100_100 = "";
    public String iconUrl_144_144 = "";
    public String iconUrl_640_640 = "";
    public int iconIndex;

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", nickName=" + nickName + ", reserve1=" + reserve1
                + ", iconUrl=" + iconUrl + ", iconIndex=" + iconIndex + "}";
    }
}
