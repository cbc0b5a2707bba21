/*
 * Robolectric tests for four helpers in the mobile live package: the repeated-message filter, the
 * model manager that forwards calls to one IMobileLiveModel, protocol registration, and the
 * marshalling of live-over requests and responses. The filter tests share the singleton
 * MobileLiveMsgSendFilter, call reset() first, and move time only through pass(). Response tests
 * push fields with Pack and MarshalContainer in the order unString reads them, wrap the bytes with
 * body() and decode them. Request tests go the other way and read back what toString wrote.
 */
package com.yy.mobile.livebizwrapper.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.livebasebiz.mobilelive.IMobileLiveModel;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveCheckingOnLivingProtocol.PVideoCheckOnLivingReq;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveCheckingOnLivingProtocol.PVideoCheckOnLivingRsp;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveExtProtocol.PQueryLiveAchievementReq;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveExtProtocol.PQueryLiveAchievementRsp;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveExtProtocol.PQueryLiveOverHintReq;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveExtProtocol.PQueryLiveOverHintRsp;
import com.yy.mobile.livebizwrapper.mobilelive.model.IMobileLiveModelType;
import com.yy.mobile.livebizwrapper.mobilelive.model.MobileLiveModelManager;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yymobile.core.ent.ProtosMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The filter reads System.currentTimeMillis: instrumenting its package lets the test drive that clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.yy.mobile.livebizwrapper.mobilelive")
public class MobileLiveHelpersTest {

    /**
     * Advances Robolectric's system clock, so the filter sees elapsed seconds without any real
     * waiting.
     */
    private static void pass(int seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
    }

    @Test
    public void aRepeatedTextIsBlockedForLongerEachTime() {
        MobileLiveMsgSendFilter filter = MobileLiveMsgSendFilter.getInstance();
        // The filter is one instance for the whole process, so reset() clears whatever another
        // test left behind.
        filter.reset();

        // The times are totals from the first send at t=0: 4, then 4+7=11, then 11+14=25. The 25 s
        // send is accepted although only 14 s passed since the blocked try at 11 s, which is less
        // than the 24 s window. So the window counts from the first send, not from the latest
        // attempt.
        assertFalse(filter.filter(1, "hello", 3));
        assertTrue(filter.filter(1, "hello", 3));   // inside 3 s; the window becomes 6 s
        pass(4);
        assertTrue(filter.filter(1, "hello", 3));   // 4 s < 6 s; the window becomes 12 s
        pass(7);
        assertTrue(filter.filter(1, "hello", 3));   // 11 s < 12 s; 24 s next
        pass(14);
        assertFalse(filter.filter(1, "hello", 3));  // 25 s: accepted, back to 3 s
        pass(2);
        assertTrue(filter.filter(1, "hello", 3));
    }

    @Test
    public void otherTextOrAnotherUserIsNotARepeat() {
        MobileLiveMsgSendFilter filter = MobileLiveMsgSendFilter.getInstance();
        filter.reset();

        assertFalse(filter.filter(1, "hello", 3));
        assertFalse(filter.filter(1, "world", 3));
        assertFalse(filter.filter(2, "world", 3));
        assertFalse(filter.filter(1, "world", 3));  // user 2 took the last place
        // A null text and a zero-second window are both accepted. The final call, within 3 s of
        // user 1's earlier "world", is then blocked.
        assertFalse(filter.filter(1, null, 3));
        assertFalse(filter.filter(1, "world", 0));
        assertTrue(filter.filter(1, "world", 3));
    }

    @Test
    public void theManagerHandsEachCallOnToTheModelUntilItIsDestroyed() {
        List<String> calls = new ArrayList<>();
        // This stub model logs each forwarded call as text, so the test checks order and arguments
        // together. It reports MOBILE_LIVE_MODEL_TYPE_LIAN_MAI and allows applying.
        IMobileLiveModel model = new IMobileLiveModel() {
            public void stopMobileLiveImmediate(int reasonCode, String message) {
                calls.add("stopImmediate " + reasonCode + " " + message);
            }

            public void stopMobileLiveAfterRequest(int reason) {
                calls.add("stopAfterRequest " + reason);
            }

            public int getLiveType() {
                return IMobileLiveModelType.MOBILE_LIVE_MODEL_TYPE_LIAN_MAI;
            }

            public boolean canApplyLianMai() {
                return true;
            }

            public void destory() {
                calls.add("destory");
            }
        };
        // The manager is a shared instance that holds one model; initModel installs the stub in
        // it.
        MobileLiveModelManager manager = MobileLiveModelManager.instance();
        manager.initModel(model);

        assertSame(model, manager.getMobileLiveModel());
        assertEquals(IMobileLiveModelType.MOBILE_LIVE_MODEL_TYPE_LIAN_MAI, manager.getMobileLiveType());
        assertTrue(manager.canApplyLianMai());
        manager.stopMobileLiveImmediate(3, "bye");
        manager.stopMobileLiveAfterRequest(4);
        // After destory() the manager lets go of the model. The call with 5 is not forwarded,
        // getMobileLiveModel returns null, the type falls back to -1 and canApplyLianMai returns
        // false.
        manager.destory();
        manager.stopMobileLiveAfterRequest(5);

        assertEquals(Arrays.asList("stopImmediate 3 bye", "stopAfterRequest 4", "destory"), calls);
        assertNull(manager.getMobileLiveModel());
        assertEquals(-1, manager.getMobileLiveType());
        assertFalse(manager.canApplyLianMai());
    }

    /**
     * Wraps a Pack's bytes in a ByteString, the form unString takes as input.
     */
    private static ByteString body(Pack pack) {
        ByteString bytes = new ByteString();
        bytes.setBytes(pack.toBytes());
        return bytes;
    }

    /**
     * Reads one string-to-string map from the current position, in the layout that
     * marshalMapStringString writes.
     */
    private static Map<String, String> readMap(Unpack unpack) {
        Map<String, String> map = new HashMap<>();
        UnmarshalContainer.unmarshalMapStringString(unpack, map);
        return map;
    }

    @Test
    public void theLiveOverProtocolsRegisterTheirTypes() {
        // Registration must happen before ProtosMapper.find can resolve anything. The four
        // live-over messages share max type 9533 and take min types 1 to 4, alternating request
        // and response. The living check uses 1012/135 for the request and min type 136 for the
        // response.
        MobileLiveExtProtocol.registerProtocols();

        Uint32 max = new Uint32(9533);
        assertSame(PQueryLiveOverHintReq.class, ProtosMapper.find(max, new Uint32(1)));
        assertSame(PQueryLiveOverHintRsp.class, ProtosMapper.find(max, new Uint32(2)));
        assertSame(PQueryLiveAchievementReq.class, ProtosMapper.find(max, new Uint32(3)));
        assertSame(PQueryLiveAchievementRsp.class, ProtosMapper.find(max, new Uint32(4)));
        assertEquals(new Uint32(1012), new PVideoCheckOnLivingReq().getMaxType());
        assertEquals(new Uint32(135), new PVideoCheckOnLivingReq().getMinType());
        assertEquals(new Uint32(136), new PVideoCheckOnLivingRsp().getMinType());
    }

    @Test
    public void requestsWriteTheirFieldsAndResponsesReadThemInWireOrder() {
        PQueryLiveAchievementReq achievementReq = new PQueryLiveAchievementReq();
        // The achievement request writes only its extend map, so reading one map back must give
        // the same entries.
        achievementReq.extend.put("sid", "1001");
        ByteString written = new ByteString();
        achievementReq.toString(written);
        assertEquals(achievementReq.extend, readMap(new Unpack(written.getBytes())));

        PVideoCheckOnLivingReq livingReq = new PVideoCheckOnLivingReq();
        livingReq.terminal = new Uint32(MobileLiveCheckingOnLivingProtocol.TerminalType.TYPE_MOBILE_ANDROID);
        // The terminal is written first, and its value reads back as 0x28, which is what
        // TYPE_MOBILE_ANDROID holds. A null extendInfo follows as an empty map.
        livingReq.extendInfo = null;
        livingReq.toString(written);
        Unpack unpack = new Unpack(written.getBytes());
        assertEquals(new Uint32(0x28), unpack.popUint32());
        assertEquals(Collections.emptyMap(), readMap(unpack));

        // Wire order: total time, watchers, fan change, blue diamonds, live count, two format
        // lines, shared id, then the extend map. The fan change goes in as Uint32(-5) and comes
        // out as a signed -5.
        Pack achievement = new Pack().push(new Uint32(3600)).push(new Uint32(120)).push(new Uint32(-5))
                .push(new Uint32(88)).push(new Uint32(2)).push("直播1小时").push("新增粉丝-5").push("share-1");
        MarshalContainer.marshalMapStringString(achievement, Collections.singletonMap("ErrorMsg", "none"));
        PQueryLiveAchievementRsp achievementRsp = new PQueryLiveAchievementRsp();
        achievementRsp.unString(body(achievement));
        assertEquals(new Uint32(3600), achievementRsp.liveTotalTime);
        assertEquals(new Uint32(120), achievementRsp.liveTotalWatcher);
        assertEquals(-5, achievementRsp.liveIncreaseFans);
        assertEquals(88, achievementRsp.liveBlueDiamond);
        assertEquals(new Uint32(2), achievementRsp.liveCount);
        assertEquals("直播1小时", achievementRsp.formatLine1);
        assertEquals("新增粉丝-5", achievementRsp.formatLine2);
        assertEquals("share-1", achievementRsp.sharedId);
        assertEquals("none", achievementRsp.extend.get("ErrorMsg"));

        Pack hint = new Pack().push("下播啦");
        MarshalContainer.marshalMapStringString(hint, Collections.singletonMap("k", "v"));
        PQueryLiveOverHintRsp hintRsp = new PQueryLiveOverHintRsp();
        hintRsp.unString(body(hint));
        assertEquals("下播啦", hintRsp.hintText);
        assertEquals(Collections.singletonMap("k", "v"), hintRsp.extend);

        // The living response holds the terminal, the result and an extend map. The last assertion
        // shows RESULT_CODE_NOT_LIVING is 100.
        Pack living = new Pack().push(new Uint32(0x28)).push(new Uint32(PVideoCheckOnLivingRsp.RESULT_CODE_NOT_LIVING));
        MarshalContainer.marshalMapStringString(living, Collections.emptyMap());
        PVideoCheckOnLivingRsp livingRsp = new PVideoCheckOnLivingRsp();
        livingRsp.unString(body(living));
        assertEquals(new Uint32(0x28), livingRsp.terminal);
        assertEquals(new Uint32(100), livingRsp.result);
    }
}
