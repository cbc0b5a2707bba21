/*
 * registerProtocols fills ProtosMapper, requests write their fields through toString(ByteString)
 * and are read back with Unpack, and responses parse bytes built by hand with Pack. The hand-built
 * packs must push values in exactly the order each unString reads them, because they are read back
 * one after another.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.ProtosMapper;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The danmu protocol (max type 9997): registration, the requests' wire form, the answers read. */
public class DanmuProtocolTest {

    @Test
    public void registrationMapsEachTypePairAndRequestsWriteTheirFieldsInWireOrder() {
        // Registration must run before find; min types 1, 2, 3, 4 and 6 map to the five classes,
        // and 5 is not checked.
        DanmuProtocol.Companion.registerProtocols();
        assertEquals(QueryDmPriInfoReq.class, ProtosMapper.find(new Uint32(9997), new Uint32(1)));
        assertEquals(QueryDmPriInfoRsp.class, ProtosMapper.find(new Uint32(9997), new Uint32(2)));
        assertEquals(SendDanmuReq.class, ProtosMapper.find(new Uint32(9997), new Uint32(3)));
        assertEquals(SendDanmuRsp.class, ProtosMapper.find(new Uint32(9997), new Uint32(4)));
        assertEquals(DanmuNotify.class, ProtosMapper.find(new Uint32(9997), new Uint32(6)));

        SendDanmuReq send = new SendDanmuReq();
        // 4000000000 is above the int maximum 2147483647, so it is read back with longValue to
        // check that the unsigned value is kept.
        send.setBarrageId(new Uint32(4000000000L));
        send.setPriId(new Uint32(7));
        send.setContent("好听");
        send.setExtend(Collections.singletonMap("k", "v"));
        ByteString out = new ByteString();
        send.toString(out);
        // SendDanmuReq's wire order is barrage id, privilege id, content, then the extend map, and
        // the values are popped in that order.
        Unpack in = new Unpack(out.getBytes());
        assertEquals(4000000000L, in.popUint32().longValue());
        assertEquals(7, in.popUint32().intValue());
        assertEquals("好听", in.popString());
        Map<String, String> extend = new LinkedHashMap<>();
        UnmarshalContainer.unmarshalMapStringString(in, extend);
        assertEquals(Collections.singletonMap("k", "v"), extend);

        QueryDmPriInfoReq query = new QueryDmPriInfoReq();
        query.setExtendInfo(Collections.singletonMap("a", "b"));
        // out is reused; the test expects it to hold only the query's bytes afterwards, and those
        // bytes begin with the extend map.
        query.toString(out);
        extend.clear();
        UnmarshalContainer.unmarshalMapStringString(new Unpack(out.getBytes()), extend);
        assertEquals(Collections.singletonMap("a", "b"), extend);
    }

    @Test
    public void answersAndNotificationsReadTheirFieldsAndBarrageTypes() {
        // Privilege answer order: code 0, message, flag 1, the barrage-type list, a default URL,
        // then the extend map.
        Pack privilege = new Pack().push(new Uint32(0)).push("ok").push(new Uint32(1));
        pushTypes(privilege);
        privilege.push("https://danmu.example/help");
        MarshalContainer.marshalMapStringString(privilege, Collections.singletonMap("x", "y"));
        QueryDmPriInfoRsp rsp = new QueryDmPriInfoRsp();
        rsp.unString(wire(privilege));
        assertEquals(0, rsp.getCode().intValue());
        assertEquals("ok", rsp.getMsg());
        assertEquals(1, rsp.getFlag().intValue());
        assertEquals(2, rsp.getBarrageInfoList().size());
        BarrageInfo first = rsp.getBarrageInfoList().get(0);
        // The id 3000000000 is beyond the int range and comes back as a long. barrageColor is read
        // from the entry's extend map, the only place where #FF0000 is pushed.
        assertEquals(3000000000L, first.getBarrageId());
        assertEquals("普通弹幕", first.getName());
        assertEquals(10, first.getWordLimit());
        assertEquals(21, first.getPriId());
        assertEquals("#FF0000", first.getBarrageColor());
        assertEquals("炫彩弹幕", rsp.getBarrageInfoList().get(1).getName());
        assertEquals("https://danmu.example/help", rsp.getDefaultUrl());
        assertEquals("y", rsp.getExtend().get("x"));

        // The send answer carries no flag and no URL: code, message, barrage-type list, extend
        // map.
        Pack sent = new Pack().push(new Uint32(5)).push("弹幕次数不足");
        pushTypes(sent);
        MarshalContainer.marshalMapStringString(sent, Collections.emptyMap());
        SendDanmuRsp sendRsp = new SendDanmuRsp();
        sendRsp.unString(wire(sent));
        assertEquals(5, sendRsp.getCode().intValue());
        assertEquals("弹幕次数不足", sendRsp.getMsg());
        assertEquals(2, sendRsp.getBarrageInfoList().size());

        // Notify order: uid, nick, two uint32 values (the second is subCid 2002), another uint32,
        // the anchor nick, one more uint32, a single barrage entry, the content, then the extend
        // map.
        Pack notify = new Pack().push(new Uint32(70001)).push("小明").push(new Uint32(1001)).push(new Uint32(2002))
                .push(new Uint32(80001)).push("主播").push(new Uint32(1700000000));
        pushType(notify, 3000000000L, "普通弹幕", 10, 21, Collections.singletonMap("frameSource", "f.svga"));
        notify.push("主播好");
        MarshalContainer.marshalMapStringString(notify, Collections.emptyMap());
        DanmuNotify danmu = new DanmuNotify();
        danmu.unString(wire(notify));
        assertEquals(70001, danmu.getUid().intValue());
        assertEquals("小明", danmu.getNick());
        assertEquals(2002, danmu.getSubCid().intValue());
        assertEquals("主播", danmu.getAnchorNick());
        assertEquals("普通弹幕", danmu.getBarrageInfo().getName());
        // frameSource, like barrageColor above, comes from the entry's extend map.
        assertEquals("f.svga", danmu.getBarrageInfo().getFrameSource());
        assertEquals("主播好", danmu.getContent());
    }

    /**
     * Writes the count 2 and then two barrage entries; the first entry's id, 3000000000, exercises
     * the unsigned range.
     */
    private static void pushTypes(Pack pack) {
        pack.push(new Uint32(2));
        pushType(pack, 3000000000L, "普通弹幕", 10, 21, Collections.singletonMap("barrageColor", "#FF0000"));
        pushType(pack, 2, "炫彩弹幕", 20, 22, Collections.emptyMap());
    }

    /**
     * Entry order: id, name, six strings, word limit, two fixed uint32 values, privilege id,
     * another fixed uint32, then the extend map.
     */
    private static void pushType(Pack pack, long id, String name, int wordLimit, long priId, Map<String, String> extend) {
        pack.push(new Uint32(id)).push(name).push("biz").push("icon.png").push("#66000000").push("#66000000")
                .push("#8FABFF").push("#7793FF").push(new Uint32(wordLimit)).push(new Uint32(3)).push(new Uint32(1))
                .push(new Uint32(priId)).push(new Uint32(9));
        MarshalContainer.marshalMapStringString(pack, extend);
    }

    /**
     * unString takes a ByteString, so the packed bytes are wrapped into one.
     */
    private static ByteString wire(Pack pack) {
        ByteString bytes = new ByteString();
        bytes.setBytes(pack.toBytes());
        return bytes;
    }
}
