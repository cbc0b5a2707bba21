/*
 * Checks the link-mic countdown timer and the clear() reset of the anchor and audience state
 * holders. Timer ticks and the timeout are posted on the RxBus and recorded in one list, with
 * Robolectric's paused main looper driving time. The state tests move fields away from their
 * cleared values and then check what clear() restores.
 */
package com.yy.mobile.livebizwrapper.lianmai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiTick_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiTimeout_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiInfo;
import com.yy.mobile.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class LianMaiTest {

    @Test
    public void theCountdownPostsTicksThenTheTimeout() {
        List<String> events = new ArrayList<>();
        CompositeDisposable subscriptions = new CompositeDisposable(
                RxBus.getDefault().register(ILianMaiClient_onLianMaiTick_EventArgs.class)
                        .subscribe(e -> events.add("tick " + e.getMillisUntilFinished())),
                RxBus.getDefault().register(ILianMaiClient_onLianMaiTimeout_EventArgs.class)
                        .subscribe(e -> events.add("timeout")));

        // A 3000 ms timer with 1000 ms ticks runs out inside the 3000 ms the main looper is
        // advanced.
        new LianMainCountDownTimer(3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        LianMainCountDownTimer cancelled = new LianMainCountDownTimer(3000, 1000);
        cancelled.start();
        // Cancelled right after start, this timer posts nothing even though the looper runs 5000
        // ms past it.
        cancelled.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        subscriptions.dispose();

        // The first timer alone gives the whole list: remaining times 3000, 2000 and 1000, then
        // one timeout.
        assertEquals(Arrays.asList("tick 3000", "tick 2000", "tick 1000", "timeout"), events);
    }

    @Test
    public void clearedInfoIsLikeNew() {
        AnchorLianMaiInfo anchor = new AnchorLianMaiInfo();
        anchor.hasLianMaiAuth = false;
        anchor.mLianMaiInfoMap.put("7", new LianMaiInfo());
        anchor.mCurrentLianMaiInfo = new LianMaiInfo();
        anchor.mLianMaiInvitee = 7;
        anchor.mIsLianMaiApplyOpen = false;
        anchor.mIsLianMaiApplySysOpen = true;
        anchor.mCurrentApplyNum = 3;
        anchor.mCurrentAcceptApplicant = 8;
        anchor.mCurrentAcceptTime = System.currentTimeMillis();
        // An accept time of now is within TUOMAI_TIMEOUT, while moving it back by the timeout plus
        // 1 ms makes acceptTimeOut true.
        assertFalse(anchor.acceptTimeOut());
        anchor.mCurrentAcceptTime -= AnchorLianMaiInfo.TUOMAI_TIMEOUT + 1;
        assertTrue(anchor.acceptTimeOut());

        // The accept time is set to now again, so the true timeout result after clear() comes from
        // clear() and not from an old time.
        anchor.mCurrentAcceptTime = System.currentTimeMillis();
        anchor.clear();
        assertTrue(anchor.hasLianMaiAuth);
        assertTrue(anchor.mLianMaiInfoMap.isEmpty());
        assertNull(anchor.mCurrentLianMaiInfo);
        assertEquals(0, anchor.mLianMaiInvitee);
        assertTrue(anchor.mIsLianMaiApplyOpen);
        assertFalse(anchor.mIsLianMaiApplySysOpen);
        assertEquals(0, anchor.mCurrentApplyNum);
        assertEquals(0, anchor.mCurrentAcceptApplicant);
        assertTrue(anchor.acceptTimeOut());

        AudienceLianMaiInfo audience = new AudienceLianMaiInfo();
        audience.hasLianMaiAuth = false;
        audience.mIsAllowMic = false;
        audience.mLianMai = true;
        audience.mLianMaiInviter = 9;
        // The audience holder is reset the same way, with its auth and allow-mic flags back on and
        // its link state and inviter cleared.
        audience.clear();
        assertTrue(audience.hasLianMaiAuth);
        assertTrue(audience.mIsAllowMic);
        assertFalse(audience.mLianMai);
        assertEquals(0, audience.mLianMaiInviter);
    }
}
