/*
 * Same shape as the noble-seat info event, a final shared Vector of
 * NobleSeatProtocol.MobileNobleInfo, told apart only by class.
 */
package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;

import java.util.Vector;

public final class INobleSeatClient_onNobleTopMallRsp_EventArgs {
    public final Vector<NobleSeatProtocol.MobileNobleInfo> mNobleList;

    public INobleSeatClient_onNobleTopMallRsp_EventArgs(Vector<NobleSeatProtocol.MobileNobleInfo> nobleList) {
        mNobleList = nobleList;
    }
}
