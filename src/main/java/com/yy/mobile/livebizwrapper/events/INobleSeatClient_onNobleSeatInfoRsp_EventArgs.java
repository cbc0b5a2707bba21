/*
 * Event holding a Vector of NobleSeatProtocol.MobileNobleInfo; the final field pins the reference
 * only, so entries can still change.
 */
package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;

import java.util.Vector;

public final class INobleSeatClient_onNobleSeatInfoRsp_EventArgs {
    public final Vector<NobleSeatProtocol.MobileNobleInfo> mNobleList;

    public INobleSeatClient_onNobleSeatInfoRsp_EventArgs(Vector<NobleSeatProtocol.MobileNobleInfo> nobleList) {
        mNobleList = nobleList;
    }
}
