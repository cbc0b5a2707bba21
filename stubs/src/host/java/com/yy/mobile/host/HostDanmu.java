// Stand-in for the host's danmu core (IDanmuCore), the client of the danmu server; like the real
// core it registers the library's danmu protocol classes when it starts. The server answers as the
// host sets: the privilege query with setPrivilege (whether the user may send danmu, the barrage
// types, the web url; not allowed until set), a send with setSendResult (code 0: sent, the
// default) and the barrage types. Each request goes out encoded by the library's request class;
// the server takes each send down (sent, decoded from its wire form), and each answer reaches the
// caller decoded from its wire form by the library's response class, as it would arrive. The
// danmu switch is kept as set; no danmu broadcast comes.
package com.yy.mobile.host;

import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.BarrageInfo;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuNotify;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.DanmuProtocol;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.IDanmuCore;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.QueryDmPriInfoReq;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.QueryDmPriInfoRsp;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.SendDanmuReq;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.SendDanmuRsp;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public class HostDanmu implements IDanmuCore {
    /** The sends the server took, in order. */
    public final List<SendDanmuReq> sent = new CopyOnWriteArrayList<>();
    private volatile boolean allowed;
    private volatile List<BarrageInfo> types = new ArrayList<>();
    private volatile String webUrl = "";
    private volatile int sendCode;
    private volatile String sendMsg = "";
    private volatile boolean switchOn = true;

    public HostDanmu() {
        DanmuProtocol.Companion.registerProtocols();
    }

    public void setPrivilege(boolean allowed, List<BarrageInfo> types, String webUrl) {
        this.allowed = allowed;
        this.types = new ArrayList<>(types);
        this.webUrl = webUrl;
    }

    public void setSendResult(int code, String msg) {
        sendCode = code;
        sendMsg = msg;
    }

    @Override
    public Object queryDanmuPrivilege(Continuation<? super Response<QueryDmPriInfoRsp>> continuation) {
        send(new QueryDmPriInfoReq());
        Pack answer = new Pack();
        answer.push(new Uint32(0)).push("").push(new Uint32(allowed ? 0 : 1));
        pushTypes(answer);
        answer.push(webUrl);
        MarshalContainer.marshalMapStringString(answer, Collections.emptyMap());
        QueryDmPriInfoRsp rsp = new QueryDmPriInfoRsp();
        rsp.unString(wire(answer));
        return Response.success(rsp);
    }

    @Override
    public Object sendDanmu(long barrageId, long priId, String content, Continuation<? super Response<SendDanmuRsp>> continuation) {
        SendDanmuReq req = new SendDanmuReq();
        req.setBarrageId(new Uint32(barrageId));
        req.setPriId(new Uint32(priId));
        req.setContent(content);
        Unpack in = new Unpack(send(req).getBytes());
        SendDanmuReq got = new SendDanmuReq();
        got.setBarrageId(in.popUint32());
        got.setPriId(in.popUint32());
        got.setContent(in.popString());
        LinkedHashMap<String, String> extend = new LinkedHashMap<>();
        UnmarshalContainer.unmarshalMapStringString(in, extend);
        got.setExtend(extend);
        sent.add(got);

        Pack answer = new Pack();
        answer.push(new Uint32(sendCode)).push(sendMsg);
        pushTypes(answer);
        MarshalContainer.marshalMapStringString(answer, Collections.emptyMap());
        SendDanmuRsp rsp = new SendDanmuRsp();
        rsp.unString(wire(answer));
        return Response.success(rsp);
    }

    @Override
    public Flow<DanmuNotify> registerDanmuBroadcast() {
        return FlowKt.emptyFlow();
    }

    @Override
    public void saveDanmuSwitchStatus(boolean isOn) {
        switchOn = isOn;
    }

    @Override
    public boolean getDanmuSwitchStatus() {
        return switchOn;
    }

    private static ByteString send(com.yymobile.core.ent.protos.EntProtocolAdapter request) {
        ByteString out = new ByteString();
        request.toString(out);
        return out;
    }

    /** The barrage types as the server writes them, in the order BarrageInfo reads them. */
    private void pushTypes(Pack pack) {
        List<BarrageInfo> list = types;
        pack.push(new Uint32(list.size()));
        for (BarrageInfo info : list) {
            pack.push(new Uint32(info.getBarrageId())).push(info.getName()).push(info.getBizName()).push(info.getIcon())
                    .push(info.getContentBgL()).push(info.getContentBgR()).push(info.getTypeBgTop()).push(info.getTypeBgBottom())
                    .push(new Uint32(info.getWordLimit())).push(new Uint32(info.getSendLimit())).push(new Uint32(info.getSort()))
                    .push(new Uint32(info.getPriId())).push(new Uint32(info.getNum()));
            MarshalContainer.marshalMapStringString(pack, info.getExtend());
        }
    }

    private static ByteString wire(Pack pack) {
        ByteString bytes = new ByteString();
        bytes.setBytes(pack.toBytes());
        return bytes;
    }
}
