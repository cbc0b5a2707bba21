/*
 * Checks generated nano protobuf messages: each one is encoded to bytes and decoded into a fresh
 * instance, and the decoded fields must match what was set. The second test reads the type pairs
 * that the classes report through getMaxType and getMinType.
 */
package com.yy.ent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;
import com.yy.ent.mobile.anchor.recom.tips.domain.pb.nano.AnchorBroadcastTips;
import com.yy.ent.mobile.callup.domain.nano.CallUp;
import com.yy.ent.mobile.exposure.card.domain.pb.nano.ExposureCard;
import com.yy.ent.mobile.live.base.common.pb.nano.LiveBase;
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.sv.recommend.tianmu.protocol.nano.TinyVideoPush;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;

public class NanoMessagesTest {

    /**
     * toByteArray serialises sent, and mergeFrom parses those bytes into empty and returns it, so
     * the result's type follows the instance passed in. Both arguments must be the same message
     * type, because the bytes are read with empty's schema.
     */
    private static <T extends MessageNano> T roundTrip(MessageNano sent, T empty) throws Exception {
        return MessageNano.mergeFrom(empty, MessageNano.toByteArray(sent));
    }

    @Test
    public void eachFileDecodesWhatItEncodes() throws Exception {
        LiveBase.QueryChannelTitleRsp title = new LiveBase.QueryChannelTitleRsp();
        title.result = 1;
        title.msg = "ok";
        title.title = "晚安";
        title.bizName = "biz";
        title.showBizName = true;
        // Strings are carried as UTF-8, so the Chinese title round-trips, and the int and boolean
        // fields come back unchanged.
        LiveBase.QueryChannelTitleRsp title2 = roundTrip(title, new LiveBase.QueryChannelTitleRsp());
        assertEquals("晚安", title2.title);
        assertEquals("biz", title2.bizName);
        assertTrue(title2.showBizName);
        assertEquals(1, title2.result);

        TinyVideoPush.TinyVideoPushResp push = new TinyVideoPush.TinyVideoPushResp();
        push.resCode = 2;
        // Nested message fields are null until assigned, so the inner message is created before
        // its fields are set; decoding builds a new inner instance for push2.
        push.tinyVideoPushInfo = new TinyVideoPush.TinyVideoPushInfo();
        push.tinyVideoPushInfo.resid = 42;
        push.tinyVideoPushInfo.showText = "看看";
        TinyVideoPush.TinyVideoPushResp push2 = roundTrip(push, new TinyVideoPush.TinyVideoPushResp());
        assertEquals(2, push2.resCode);
        assertEquals(42, push2.tinyVideoPushInfo.resid);
        assertEquals("看看", push2.tinyVideoPushInfo.showText);

        CallUp.GetCallUpStatusResp status = new CallUp.GetCallUpStatusResp();
        // Result is nested in the same way and must exist before code and message are set.
        status.result = new CallUp.Result();
        status.result.code = 3;
        status.result.message = "m";
        status.sid = 7;
        status.enterUserCount = 9;
        CallUp.GetCallUpStatusResp status2 = roundTrip(status, new CallUp.GetCallUpStatusResp());
        assertEquals(3, status2.result.code);
        assertEquals("m", status2.result.message);
        assertEquals(7, status2.sid);
        assertEquals(9, status2.enterUserCount);

        ExposureCard.QueryExposureCardAnchorsRsp anchors = new ExposureCard.QueryExposureCardAnchorsRsp();
        ExposureCard.ExposureData one = new ExposureCard.ExposureData();
        one.uid = 5;
        one.pos = 1;
        ExposureCard.ExposureData two = new ExposureCard.ExposureData();
        two.uid = 6;
        two.ifExpoCard = true;
        // A repeated message field is a plain array; the decoded array keeps both entries in the
        // order they were set.
        anchors.anchors = new ExposureCard.ExposureData[]{one, two};
        ExposureCard.QueryExposureCardAnchorsRsp anchors2 = roundTrip(anchors, new ExposureCard.QueryExposureCardAnchorsRsp());
        assertEquals(2, anchors2.anchors.length);
        assertEquals(5, anchors2.anchors[0].uid);
        assertTrue(anchors2.anchors[1].ifExpoCard);

        AnchorBroadcastTips.RecomTips tips = new AnchorBroadcastTips.RecomTips();
        tips.content = "c";
        // Repeated strings decode as a String array that is compared element by element.
        tips.bgColor = new String[]{"#fff", "#000"};
        tips.tipsSecond = 4;
        AnchorBroadcastTips.RecomTips tips2 = roundTrip(tips, new AnchorBroadcastTips.RecomTips());
        assertEquals("c", tips2.content);
        assertArrayEquals(new String[]{"#fff", "#000"}, tips2.bgColor);
        assertEquals(4, tips2.tipsSecond);

        PersonalInfoCardPro.ChannelPubMsgBroadcast pub = new PersonalInfoCardPro.ChannelPubMsgBroadcast();
        pub.sid = 1;
        pub.ssid = 2;
        pub.uid = 3;
        pub.nick = "n";
        pub.type = "chok";
        PersonalInfoCardPro.ChannelPubMsgBroadcast pub2 = roundTrip(pub, new PersonalInfoCardPro.ChannelPubMsgBroadcast());
        assertEquals(2, pub2.ssid);
        assertEquals("n", pub2.nick);
        assertEquals("chok", pub2.type);
    }

    @Test
    public void requestAndResponseShareMaxAndDifferInMin() {
        // Request and response of a pair report the same max type and consecutive min types: 1001
        // and 1002 here, and 202 and 203 for the tiny-video push.
        assertEquals(new Uint32(7160), new LiveBase.QueryChannelTitleReq().getMaxType());
        assertEquals(new Uint32(7160), new LiveBase.QueryChannelTitleRsp().getMaxType());
        assertEquals(new Uint32(1001), new LiveBase.QueryChannelTitleReq().getMinType());
        assertEquals(new Uint32(1002), new LiveBase.QueryChannelTitleRsp().getMinType());
        assertEquals(new Uint32(202), new TinyVideoPush.TinyVideoPushReq().getMinType());
        assertEquals(new Uint32(203), new TinyVideoPush.TinyVideoPushResp().getMinType());
        // CallUp.Result, which appears in this file only nested inside GetCallUpStatusResp, is
        // expected to report no max type.
        assertNull(new CallUp.Result().getMaxType());
    }
}
