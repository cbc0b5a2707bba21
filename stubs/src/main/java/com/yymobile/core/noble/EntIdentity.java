// Stand-in for the host's EntIdentity: the signed-in user's noble standing, kept by the host in
// currentNobleGrowthInfo.
package com.yymobile.core.noble;

public class EntIdentity {
    public static volatile NobleGrowthInfo currentNobleGrowthInfo = new NobleGrowthInfo();

    /** The user's noble growth: the honour (noble) level, 0 for none. */
    public static class NobleGrowthInfo {
        public long honourLevel;
    }
}
