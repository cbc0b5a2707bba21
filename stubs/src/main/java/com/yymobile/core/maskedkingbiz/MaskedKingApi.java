// Stand-in for the host's masked-king API: whether the signed-in user is in masked-king mode. The
// host sets the instance with setInstance; getInstance answers null until it does.
package com.yymobile.core.maskedkingbiz;

public abstract class MaskedKingApi {
    private static volatile MaskedKingApi instance;

    public static MaskedKingApi getInstance() {
        return instance;
    }

    public static void setInstance(MaskedKingApi api) {
        instance = api;
    }

    public abstract boolean isMaskedKing();
}
