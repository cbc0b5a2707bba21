// Stand-in for the host's ent protocol base: a binary (yyprotocol) message of the ent channel,
// named by its (max, min) type pair. A request writes its body in toString(ByteString), a
// response reads it in unString(ByteString); the base body is empty both ways.
package com.yymobile.core.ent.protos;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;

public abstract class EntProtocolAdapter {
    private final Uint32 maxType;
    private final Uint32 minType;

    protected EntProtocolAdapter(Uint32 maxType, Uint32 minType) {
        this.maxType = maxType;
        this.minType = minType;
    }

    public Uint32 getMaxType() {
        return maxType;
    }

    public Uint32 getMinType() {
        return minType;
    }

    public void toString(ByteString to) {
        to.setBytes(new byte[0]);
    }

    public void unString(ByteString from) {
    }
}
