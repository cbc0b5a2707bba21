// Stand-in for the host's AdminInfo: a user's admin role in the channel (and the role before the
// last change), with the user's gender for the role badge.
package com.yymobile.core.channel;

public class AdminInfo {
    public int role;
    public int preRole;
    private final boolean man;

    public AdminInfo(int role, int preRole, boolean man) {
        this.role = role;
        this.preRole = preRole;
        this.man = man;
    }

    public boolean isMan() {
        return man;
    }

    @Override
    public String toString() {
        return "AdminInfo{role=" + role + ", preRole=" + preRole + ", man=" + man + "}";
    }
}
