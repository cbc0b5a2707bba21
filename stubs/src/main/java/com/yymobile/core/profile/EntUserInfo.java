// Stand-in for the host's EntUserInfo: a user's ent profile (uid, nickname, user type, where
// type 1 marks an anchor).
package com.yymobile.core.profile;

public class EntUserInfo {
    public long uid;
    public String nickName;
    public int userType;

    @Override
    public String toString() {
        return "EntUserInfo{uid=" + uid + ", nickName=" + nickName + ", userType=" + userType + "}";
    }
}
