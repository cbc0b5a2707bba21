// Stand-in for the host's ent protocol core: a protobuf-nano message that travels over the ent
// channel. A top-level message names its (max, min) type pair; a nested one has none.
package com.yymobile.core.ent.protos;

import com.google.protobuf.nano.MessageNano;
import com.yy.mobile.yyprotocol.core.Uint32;

public abstract class EntMessageNano extends MessageNano {
    public Uint32 getMaxType() {
        return null;
    }

    public Uint32 getMinType() {
        return null;
    }
}
