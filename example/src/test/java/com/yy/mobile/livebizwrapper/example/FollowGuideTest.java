/*
 * Checks the two follow guides of the live room start. The action guide shows after a chat send or
 * the gift button, loads the anchor's avatar from a file, and follows the anchor when tapped. The
 * expand guide shows about a minute into a channel first entered today and stays up until its
 * countdown ends. Guides are found by their texts in the screen dump, and statistics by the
 * prefixes of lines in Host.statistic.reports. Each test leaves the channel afterwards.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.yy.mobile.RxBus;
import com.yy.mobile.host.HostLogin;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.util.pref.CommonPref;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** The follow guides from the start: the action guide after a chat send, the expand guide after a minute. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowGuideTest extends ChatScreenTestBase {
    /**
     * The guides are recognised only by these texts on the screen.
     */
    private static final String ACTION = "关注主播";
    private static final String EXPAND = "喜欢主播就关注一下吧";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void leaveChannel() throws Exception {
        // JUnit runs this before the base class's @After, so the leave happens while the script is
        // still open.
        run("leave");
    }

    private static boolean reported(String report) {
        // True when any report line starts with report; the trailing space in the callers'
        // prefixes keeps a longer code from matching.
        return Host.statistic.reports.stream().anyMatch(line -> line.startsWith(report));
    }

    @Test
    public void aChatSendShowsTheActionGuideWithTheAnchorsAvatarAndFollowingFromItHidesIt() throws Exception {
        File head = folder.newFile("head.png");
        try (FileOutputStream png = new FileOutputStream(head)) {
            // An 8 by 8 bitmap filled red is written as a PNG, so a red centre pixel in the avatar
            // proves that the file given to "anchor" was loaded.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        run("anchor 80001 小明主播 " + head.getAbsolutePath(), "stream 1", "join 1001 2002 80001", "login 70001 小美");
        assertFalse(screen().contains(ACTION));

        run("say 主播好");
        assertTrue(screen(), screen().contains(ACTION));
        ImageView avatar = (ImageView) script.view("img_anchor_head");
        // The avatar may not be set at once, so this polls up to 100 times, 50 ms apart (about 5
        // s), settling each time; if it never loads, the cast below fails.
        for (int i = 0; i < 100 && !(avatar.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            script.settle();
        }
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // The guide's showing is reported with the logged-in uid, 70001, as the first field.
        assertTrue(reported("70001 51001 0073 "));
        // a failed follow leaves the guide up
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(80001, false, "网络不给力"));
        script.settle();
        assertTrue(screen().contains(ACTION));
        assertFalse(screen().contains("关注成功"));

        // Tapping the guide adds its own report, follows the anchor and hides the guide.
        run("tapguide");
        assertTrue(reported("70001 51001 0074 "));
        assertTrue(Host.subscribe.isFollowing(80001));
        assertFalse(screen().contains(ACTION));
        // a second send finds the anchor followed
        run("wait 2", "say 再来一条");
        assertFalse(screen().contains(ACTION));
    }

    @Test
    public void aMinuteInAChannelFirstEnteredTodayShowsTheExpandGuideUntilItsCountdownEnds() throws Exception {
        run("anchor 80001 小明主播", "stream 1", "join 1001 2002 80001", "wait 55");
        // At 55 s the guide is not up, and at 59 s it is, so it shows between the two.
        assertFalse(screen().contains(EXPAND));
        run("wait 4");
        assertTrue(screen(), screen().contains(EXPAND));
        // The first field is 0 here, where no login line ran.
        assertTrue(reported("0 51211 0001 "));
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(80001, false, "网络不给力"));
        // The clock moves by only 1 ms, enough to handle the failed result without using up the
        // countdown.
        script.pass(Duration.ofMillis(1));
        assertTrue(screen().contains(EXPAND));
        run("wait 2");
        // Still up 2 s later and gone after 3 more, so the countdown ends between 2 and 5 s after
        // the failed result.
        assertTrue(screen().contains(EXPAND));
        run("wait 3");
        assertFalse(screen().contains(EXPAND));
    }

    @Test
    public void aClosedLiveRoomsMinuteEndsWithItSoTheNextRoomCountsItsOwn() throws Exception {
        run("stream 1", "join 1001 2002 80001", "wait 10");
        // The room is closed and a new Script is built the way the base class does it; the field
        // holds the new one, so the base @After closes it.
        script.close();
        script = new Script(new PrintStream(new ByteArrayOutputStream()), new File("."));
        run("stream 1", "join 3003 4004 90001", "wait 47");
        // The second room hides the guide at 47 s and shows it by 58 s; the first room's 10 s did
        // not carry over.
        assertFalse(screen().contains(EXPAND));
        run("wait 11");
        assertTrue(screen().contains(EXPAND));
    }

    @Test
    public void aGuestTappingTheExpandGuideIsAskedToLogInAndTheGuideHides() throws Exception {
        run("stream 1", "join 1001 2002 80001", "wait 60", "tapguide");
        assertTrue(screen().contains(HostLogin.PROMPT));
        assertFalse(screen().contains(EXPAND));
        assertFalse(Host.subscribe.isFollowing(80001));
    }

    @Test
    public void noExpandGuideInAChannelFirstEnteredYesterdayOrForAFollowedAnchor() throws Exception {
        // With the first-entry date a day back, the channel counts as first entered yesterday, so
        // 61 s shows no guide.
        CommonPref.instance().putLong("7_14_first_in_channel_date", ShadowSystem.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        run("stream 1", "join 1001 2002 80001", "wait 61");
        assertFalse(screen().contains(EXPAND));

        run("leave", "following 80001", "login 70001");
        // The date is reset to now, so only the followed anchor keeps the guide hidden on this
        // join.
        CommonPref.instance().putLong("7_14_first_in_channel_date", ShadowSystem.currentTimeMillis());
        run("join 1001 2002 80001", "wait 61");
        assertFalse(screen().contains(EXPAND));
    }

    @Test
    public void noActionGuideForAGuestWithoutVideoOrOutsideTheEntertainmentScene() throws Exception {
        // a guest's message waits behind the login prompt, which the guest cancels
        run("stream 1", "join 1001 2002 80001", "say 游客发言");
        assertFalse(screen().contains(ACTION));
        run("tap 取消");
        // Each later send changes one condition: no video, then the general scene, then back to
        // entertainment with video, where the guide shows.
        run("login 70001", "stream 0", "say 没有视频");
        assertFalse(screen().contains(ACTION));
        run("stream 1", "scene general", "say 普通模板");
        assertFalse(screen().contains(ACTION));
        run("scene entertainment", "say 娱乐模板");
        assertTrue(screen().contains(ACTION));
    }

    @Test
    public void theGiftButtonShowsTheActionGuideAndLeavingTheChannelHidesIt() throws Exception {
        run("stream 1", "join 1001 2002 80001", "login 70001", "gift");
        assertTrue(screen().contains(ACTION));
        // Leaving the channel hides the guide that the gift button brought up.
        run("leave");
        assertFalse(screen().contains(ACTION));
    }
}
