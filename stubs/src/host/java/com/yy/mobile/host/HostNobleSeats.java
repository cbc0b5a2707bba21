// Stand-in for the host's noble seat core (INobleSeatCore), the client of the noble seat server.
// The server's seats are what the host sets with setSeats; a query is answered with them (uid 0:
// all of them) by posting INobleSeatClient_onNobleSeatInfoRsp_EventArgs on the "Live" bus on the
// main looper's next turn, each entry decoded afresh from its wire form, as it would arrive. The entries answered are kept
// (getMobileNobleInfos) until cleared; the top mall query finds no boss.
package com.yy.mobile.host;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRsp_EventArgs;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleTopMallRsp_EventArgs;
import com.yy.mobile.livebizwrapper.nobleseat.core.INobleSeatCore;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol.MobileNobleInfo;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HostNobleSeats implements INobleSeatCore {
    private volatile List<MobileNobleInfo> seats = new ArrayList<>();
    private final Vector<MobileNobleInfo> answered = new Vector<>();
    private volatile boolean nobleMallInit;
    private volatile boolean needLoadNobleListData;

    public void setSeats(List<MobileNobleInfo> seats) {
        this.seats = new ArrayList<>(seats);
    }

    @Override
    public void queryNobleSeatInfo(long uid) {
        Vector<MobileNobleInfo> list = new Vector<>();
        for (MobileNobleInfo seat : seats) {
            if (uid == 0 || seat.uid.longValue() == uid) {
                list.add(fromWire(seat));
            }
        }
        answered.addAll(list);
        new Handler(Looper.getMainLooper()).post(
                () -> LiveRoomRxBus.getInstance().post(new INobleSeatClient_onNobleSeatInfoRsp_EventArgs(list)));
    }

    @Override
    public void queryNobleTopMall() {
        new Handler(Looper.getMainLooper()).post(
                () -> LiveRoomRxBus.getInstance().post(new INobleSeatClient_onNobleTopMallRsp_EventArgs(new Vector<>())));
    }

    @Override
    public void clearMobileNobleInfos() {
        answered.clear();
    }

    @Override
    public Vector<MobileNobleInfo> getMobileNobleInfos() {
        return new Vector<>(answered);
    }

    @Override
    public void setNobleMallInit(boolean nobleMallInit) {
        this.nobleMallInit = nobleMallInit;
    }

    @Override
    public boolean getNobleInit() {
        return nobleMallInit;
    }

    @Override
    public boolean needLoadNobleListData() {
        return needLoadNobleListData;
    }

    @Override
    public void setLoadNobleListDataState(boolean needLoadListData) {
        needLoadNobleListData = needLoadListData;
    }

    private static MobileNobleInfo fromWire(MobileNobleInfo seat) {
        Pack pack = new Pack();
        seat.marshall(pack);
        MobileNobleInfo info = new MobileNobleInfo();
        info.unmarshall(new Unpack(pack.toBytes()));
        return info;
    }
}
