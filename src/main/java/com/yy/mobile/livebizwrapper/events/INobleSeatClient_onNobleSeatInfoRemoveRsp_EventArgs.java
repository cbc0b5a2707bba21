/*
 * Event holding a Vector of Uint32 values; the field is final, yet the Vector is shared and
 * mutable.
 */
package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Vector;

public final class INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs {

    public final Vector<Uint32> mList;

    public INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs(Vector<Uint32> list) {
        mList = list;
    }
}
