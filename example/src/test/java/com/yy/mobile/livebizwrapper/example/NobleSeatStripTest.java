/*
 * Robolectric tests that drive a scripted live room and check the noble seat strip: which uids it
 * shows, in what order, how many, and what a click on it does. Each test feeds the room's data as
 * text commands such as seats, contributors and audience, then joins a channel. It then reads the
 * strip's adapter data back as uids through strip() and shown(). until() advances the looper's
 * clock until those uids match, so every assertion on item views comes after that wait. stop()
 * removes the template fragment, so no strip component from one test is still running in the next.
 */
package com.yy.mobile.livebizwrapper.example;

import com.yy.mobile.host.HostUsers;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.profile.IProfileCore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;
import com.yy.mobile.livebizwrapper.nobleseat.ui.NobleSeatV2Adapter;
import com.yy.mobile.plugin.main.event.IAnchorInfoCardClient_onShowAnchorCardWithTLove_EventArgs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** Job N1 from the start: the noble seat strip, its order, caps, refresh and clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NobleSeatStripTest {
    private Script s;

    @Before
    public void start() {
        // Script output goes to a null stream so the tests print nothing, and the script's root is
        // the working directory.
        s = new Script(new PrintStream(OutputStream.nullOutputStream()), new File("."));
    }

    @After
    public void stop() {
        // commitNow removes the template synchronously, so its components are torn down before the
        // next test builds a new Script.
        s.activity().getSupportFragmentManager().beginTransaction().remove(s.activity().getTemplate()).commitNow();
    }

    private RecyclerView strip() {
        // The strip is the first child of the container found by LiveRoomTemplate.STRIP; the cast
        // fails if that child is not a RecyclerView.
        return (RecyclerView) ((ViewGroup) s.activity().findViewById(LiveRoomTemplate.STRIP)).getChildAt(0);
    }

    private List<Long> shown() {
        List<Long> uids = new ArrayList<>();
        // Reads the adapter's data list rather than its item count, so any row that is not in
        // getData, such as a header, is not part of the result.
        for (NobleSeatProtocol.MobileNobleInfo info : ((NobleSeatV2Adapter) strip().getAdapter()).getData()) {
            uids.add(info.uid.longValue());
        }
        return uids;
    }

    /** Passes time until the strip shows these uids (at most a minute of the looper's clock). */
    private void until(Long... uids) throws Exception {
        List<Long> expected = Arrays.asList(uids);
        // Each pass is 100 ms of looper time, so 600 passes allow 60 s of script time. The 20 ms
        // sleep gives real background threads a chance to deliver, which adds at most about 12 s
        // of wall time. The loop stops as soon as the lists match.
        for (int i = 0; i < 600 && !expected.equals(shown()); i++) {
            s.pass(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // If time runs out, this assertion reports the expected and the shown uids side by side
        // instead of timing out silently.
        assertEquals(expected, shown());
        // Settling after the match lets pending layout finish, so the view holders that item()
        // looks up exist.
        s.settle();
    }

    private View item(int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // makes this throw rather than return null.
        return strip().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void stripShowsContributorsWithCrownsThenNoblesThenAudience() throws Exception {
        s.run("seats 3001:5 3002:2");
        s.run("contributors 4001:52000 4002:8800 4003:1200 4004:300");
        s.run("audience 1001 1002");
        s.run("join 100 200 80001");
        // Contributors come first, in the order given, then seat holders (3002 before 3001), then
        // the audience.
        until(4001L, 4002L, 4003L, 4004L, 3002L, 3001L, 1001L, 1002L);

        // A value of 52000 renders as "5万", while 8800, 1200 and 300 stay as plain digits.
        assertTrue(s.screen(), s.screen().contains("    5万\n    8800\n    1200\n    300\n"));
        // 4 contributors plus 2 seats plus 2 audience make 8, so the adapter holds no extra row
        // beyond the shown uids.
        assertEquals("no empty-ranking header", 8, strip().getAdapter().getItemCount());
        // Only the top three contributors get the rank icon; the fourth (index 3) has it hidden.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, item(i, R.id.icon_ctb_rank).getVisibility());
        }
        assertEquals(View.GONE, item(3, R.id.icon_ctb_rank).getVisibility());
        // Index 4 is the first seat holder, 3002, which has no contribution value to show.
        assertEquals(View.GONE, item(4, R.id.tv_ctb_value).getVisibility());
    }

    @Test
    public void aNewAudienceListOfTheSameSizeRedrawsTheStrip() throws Exception {
        s.run("audience 1001 1002");
        s.run("join 100 200 80001");
        until(1001L, 1002L);
        // The new list has the same size but different uids, so the strip must compare content
        // rather than size to redraw.
        s.run("audience 1003 1004");
        until(1003L, 1004L);
    }

    @Test
    public void noblesGoBySeatGradeAndValueAndNobodyShowsTwiceOrTheAnchor() throws Exception {
        // 4001 holds a seat and is also a contributor, and 3001 and 4002 also appear in the
        // audience. 80001 is the anchor passed to join. Each of them shows at most once, and the
        // anchor does not show at all. 3003 and 3002 share the second field 2, and the larger
        // third value (1200) goes first.
        s.run("seats 3001:5 3002:2:800 3003:2:1200 3004:7:0:1 4001:1");
        s.run("contributors 4001:900 4002:500");
        s.run("audience 80001 1001 3001 4002 1002");
        s.run("join 100 200 80001");
        until(4001L, 4002L, 3004L, 3003L, 3002L, 3001L, 1001L, 1002L);
    }

    @Test
    public void stripHoldsTwentyAvatarsFromContributorsOnly() throws Exception {
        StringBuilder ranking = new StringBuilder("contributors");
        List<Long> first20 = new ArrayList<>();
        // Builds 25 contributors with falling values, from 5001 at 4999 down to 5025 at 4975. Only
        // the first 20 fill the strip, so no seat or audience uid gets a place.
        for (long uid = 5001; uid <= 5025; uid++) {
            ranking.append(' ').append(uid).append(':').append(10000 - uid);
            if (uid <= 5020) {
                first20.add(uid);
            }
        }
        s.run(ranking.toString());
        s.run("seats 3001:1 3002:2");
        s.run("audience 1001 1002");
        s.run("join 100 200 80001");
        until(first20.toArray(new Long[0]));

        // In the next channel, 12 contributors and 5 seats leave 3 of the 20 places for the
        // audience, so 1004 to 1010 are cut.
        s.run("contributors 5001:900 5002:800 5003:700 5004:600 5005:500 5006:400 5007:300 5008:200"
                + " 5009:100 5010:90 5011:80 5012:70");
        s.run("seats 3001:1 3002:2 3003:3 3004:4 3005:5");
        s.run("audience 1001 1002 1003 1004 1005 1006 1007 1008 1009 1010");
        s.run("join 300 400 90001");
        until(5001L, 5002L, 5003L, 5004L, 5005L, 5006L, 5007L, 5008L, 5009L, 5010L, 5011L, 5012L,
                3001L, 3002L, 3003L, 3004L, 3005L, 1001L, 1002L, 1003L);
    }

    @Test
    public void aClickOpensThePersonalCardThroughTheHolderOrTheAnchorCard() throws Exception {
        List<Object> cards = new ArrayList<>();
        // Collects every anchor-card event posted on RxBus, so the assertions below can count
        // them.
        Disposable subscription = RxBus.getDefault()
                .register(IAnchorInfoCardClient_onShowAnchorCardWithTLove_EventArgs.class).subscribe(cards::add);
        // 80001 is both a seat holder and the anchor given to join, so the strip shows it after
        // the contributor.
        s.run("seats 80001:1");
        s.run("contributors 4001:900");
        s.run("join 100 200 80001");
        until(4001L, 80001L);

        s.run("click noble_seat_item");
        // The scripted click posts no anchor card; it only shows this toast.
        assertEquals("业务加载中，请稍后", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cards.size());

        // the header has the anchor's profile cached by now: the holder shows the personal card
        strip().findViewHolderForAdapterPosition(1).itemView.performClick();
        s.settle();
        assertEquals(0, cards.size());

        // with no profile cached, the anchor's fresh profile says anchor: the anchor card
        CoreFactory.registerCore(IProfileCore.class, new HostUsers());
        strip().findViewHolderForAdapterPosition(1).itemView.performClick();
        s.settle();
        assertEquals(1, cards.size());
        // Disposing stops the subscription, so later tests' events do not land in this list.
        subscription.dispose();
    }

    @Test
    public void aNewChannelDoesNotKeepThePreviousAudience() throws Exception {
        s.run("audience 1001 1002");
        s.run("join 100 200 80001");
        until(1001L, 1002L);
        // An empty audience command before the second join: the strip must show only 4001, with
        // nothing carried over from the first channel.
        s.run("audience");
        s.run("contributors 4001:900");
        s.run("join 300 400 90001");
        until(4001L);
    }

    @Test
    public void templatesWithoutTheHeaderDoNotShowItForAnEmptyRanking() throws Exception {
        // Switches the channel's business id before joining, which selects a template that has no
        // ranking header.
        Host.channel.setBusinessId("social");
        s.run("contributors 4001:900");
        s.run("join 100 200 80001");
        until(4001L);
        s.run("contributors");
        s.run("join 300 400 90001");
        // With no uids, until() waits for an empty data list. The item count below then checks
        // that no header row was added either, which getData alone would not reveal.
        until();
        assertEquals(0, strip().getAdapter().getItemCount());
    }
}
