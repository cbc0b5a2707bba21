/*
 * Plain JUnit tests for NobleSeatProtocol. One test decodes a marshalled seat response with nested
 * medals. The other fixes which field changes make isNobleSeatNotChange return false. noble(uid)
 * builds a fixed entry, so two calls with the same uid give equal content in separate objects.
 */
package com.yy.mobile.livebizwrapper.nobleseat.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class NobleSeatProtocolTest {

    /**
     * Each entry has grade 3, honour 7, the same nickname and the extend keys "hasSeat" and
     * "icon"; only the uid varies.
     */
    private static NobleSeatProtocol.MobileNobleInfo noble(long uid) {
        NobleSeatProtocol.MobileNobleInfo info = new NobleSeatProtocol.MobileNobleInfo();
        info.uid = new Uint32(uid);
        info.grade = new Uint32(3);
        info.curHonour = new Uint32(7);
        info.nickName = "贵族";
        info.extend.put("hasSeat", "1");
        info.extend.put("icon", "a.png");
        return info;
    }

    @Test
    public void seatResponseDecodesEntriesWithMedals() {
        NobleSeatProtocol.MobileNobleInfo sent = noble(3001);
        NobleSeatProtocol.MobileNobleMedalInfo medal = new NobleSeatProtocol.MobileNobleMedalInfo();
        medal.medalID = new Uint32(12);
        medal.validTime.toValidTime = new Uint32(100);
        medal.validTime.toUnValidTime = new Uint32(200);
        medal.extend.put("name", "勋章");
        // Only the first entry carries a medal, so the decoded list mixes an entry with a medal
        // and one without.
        sent.medals.add(medal);
        Pack pack = new Pack();
        // The body is the collection of noble entries followed by the extendInfo map, which is the
        // order unString reads.
        MarshalContainer.marshalColMarshallable(pack, Arrays.asList(sent, noble(3002)));
        MarshalContainer.marshalMapStringString(pack, Collections.singletonMap("k", "v"));
        ByteString body = new ByteString();
        body.setBytes(pack.toBytes());

        NobleSeatProtocol.PMobileNobelVipStandRsp rsp = new NobleSeatProtocol.PMobileNobelVipStandRsp();
        rsp.unString(body);

        assertEquals(2, rsp.nobleList.size());
        NobleSeatProtocol.MobileNobleInfo got = rsp.nobleList.get(0);
        assertEquals(3001, got.uid.longValue());
        assertEquals(3, got.grade.intValue());
        assertEquals(7, got.curHonour.intValue());
        assertEquals("贵族", got.nickName);
        assertEquals("1", got.extend.get("hasSeat"));
        assertEquals(1, got.medals.size());
        NobleSeatProtocol.MobileNobleMedalInfo gotMedal = got.medals.get(0);
        assertEquals(12, gotMedal.medalID.intValue());
        assertEquals(100, gotMedal.validTime.toValidTime.intValue());
        assertEquals(200, gotMedal.validTime.toUnValidTime.intValue());
        assertEquals("勋章", gotMedal.extend.get("name"));
        assertEquals(3002, rsp.nobleList.get(1).uid.longValue());
        assertEquals("v", rsp.extendInfo.get("k"));
    }

    @Test
    public void seatCountsAsUnchangedOnlyWhenUidIconValuesAndGradeMatch() {
        // Equal content counts as unchanged. A null other, another uid, a new icon, an added
        // "ctbValue" entry or another grade each count as a change. Honour and nickname are never
        // varied here.
        assertTrue(noble(3001).isNobleSeatNotChange(noble(3001)));
        assertFalse(noble(3001).isNobleSeatNotChange(null));
        assertFalse("another user in the same place", noble(3001).isNobleSeatNotChange(noble(3002)));

        NobleSeatProtocol.MobileNobleInfo newIcon = noble(3001);
        newIcon.extend.put("icon", "b.png");
        assertFalse("a new avatar", noble(3001).isNobleSeatNotChange(newIcon));

        NobleSeatProtocol.MobileNobleInfo ranked = noble(3001);
        ranked.extend.put("ctbValue", "500");
        assertFalse("a new contribution value", noble(3001).isNobleSeatNotChange(ranked));

        NobleSeatProtocol.MobileNobleInfo graded = noble(3001);
        graded.grade = new Uint32(4);
        assertFalse("a new grade", noble(3001).isNobleSeatNotChange(graded));
    }
}
