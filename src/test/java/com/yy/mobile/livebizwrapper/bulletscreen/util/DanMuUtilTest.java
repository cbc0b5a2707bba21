/*
 * Tests DanMuUtil through a subclass that turns chat lines into danmu, and a view that records
 * each fired danmu as track:text. appendDanmu queues lines, and they reach the view only when a
 * test calls getDanmuOpenStatus(...).getGunPower with free tracks. Because a consumer thread feeds
 * them, pullUntil polls until enough have fired. The class runs in landscape because portrait
 * refuses danmu unless orientation is ignored.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicgunview.IDanmukuView;
import com.yy.mobile.ui.basicgunview.bulletscreen.util.DanMuPosition;
import com.yy.mobile.ui.basicgunview.bulletscreen.danmucanvas.bean.BitmapGunPowder;
import com.yy.mobile.ui.basicgunview.newgunpower.GunNewPower;
import com.yy.mobile.ui.basicgunview.newgunpower.IDanmuOpenStatus;
import com.yymobile.core.channel.ChannelMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class DanMuUtilTest {

    /** The caller's part: each chat line becomes one danmu, its noble level as its priority. */
    static class ChatDanmu extends DanMuUtil {
        @Override
        public Spannable addMentel(ChannelMessage message, Spannable spannable, Context context) {
            return spannable;
        }

        @Override
        public void appendDanmu(ChannelMessage message, Context context) {
            // checkValid gates the line first; checkTask runs after it and before anything is
            // queued.
            if (!checkValid(context)) {
                return;
            }
            checkTask(context);
            Spannable text = setSpanColor(message, new SpannableStringBuilder(message.nickname + "：" + message.text),
                    Color.YELLOW, Color.WHITE);
            // setSpanColor colours the nickname yellow and the text white. The noble level passed
            // here is what sends priority lines to the last track in the first test.
            addGunPowder(text, message.nobleLevel, Color.WHITE, 0, message.uid, 0, message.text, message.text,
                    false, false, false);
        }

        @Override
        public void appendSpannableDanMu(ChannelMessage message, Context context) {
        }

        @Override
        public boolean needInvincibleDanmu() {
            return false;
        }

        @Override
        public GunNewPower getInvincibleDanmu() {
            return null;
        }
    }

    /** The bullet-screen view: records what is fired on which track. */
    static class Screen implements IDanmukuView {
        final List<String> fired = new ArrayList<>();
        int visibility = View.VISIBLE;

        /**
         * Each entry is the track number, a colon, then the danmu's plain text.
         */
        @Override
        public synchronized void sendGunPower(GunNewPower gunPower, int line) {
            fired.add(line + ":" + ((BitmapGunPowder) gunPower).pureText);
        }

        @Override
        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Screen screen = new Screen();
    private ChatDanmu danmu;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(app);
        danmu = new ChatDanmu();
        danmu.setDanmuView(screen);
        // open(true) lets appendDanmu queue lines; the last test shows that open(false) makes it
        // refuse them.
        danmu.open(true);
    }

    @After
    public void tearDown() {
        danmu.stopDanmu();
        // Clears the stored switch state so a disabled danmu does not carry into the next test.
        app.getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static ChannelMessage line(String text, int nobleLevel) {
        ChannelMessage message = new ChannelMessage();
        message.nickname = "观众";
        message.text = text;
        message.nobleLevel = nobleLevel;
        return message;
    }

    /**
     * Marks tracks 0 to count-1 free; freeTracks(3) gives {0=true, 1=true, 2=true}.
     */
    private static HashMap<Integer, Boolean> freeTracks(int count) {
        HashMap<Integer, Boolean> tracks = new HashMap<>();
        for (int i = 0; i < count; i++) {
            tracks.put(i, true);
        }
        return tracks;
    }

    /** Asks for danmu on free tracks until the view got the count (the consumer thread files one per 300 ms). */
    private void pullUntil(IDanmuOpenStatus status, int tracks, int count) throws InterruptedException {
        // Gives up after 500 rounds of 20 ms, about 10 s, without failing itself; the assertions
        // after the call report any shortfall.
        for (int i = 0; i < 500 && screen.fired.size() < count; i++) {
            status.getGunPower(freeTracks(tracks));
            Thread.sleep(20);
        }
    }

    @Test
    public void queuedDanmuReachTheViewAndOnlyTheLastTrackTakesPriorityOnes() throws InterruptedException {
        danmu.appendDanmu(line("普通一", 0), app);
        danmu.appendDanmu(line("贵族", 5), app);
        danmu.appendDanmu(line("普通二", 0), app);

        // With two free tracks, 0 and 1, all three lines must fire, and the noble line is expected
        // on track 1, the last one.
        pullUntil(danmu.getDanmuOpenStatus(1), 2, 3);

        assertEquals(3, screen.fired.size());
        assertTrue(screen.fired.toString(), screen.fired.contains("1:贵族"));
    }

    @Test
    public void theGameTemplateFiresOnlyOnTheTracksOfItsPosition() throws InterruptedException {
        // At BOTTOM with eight free tracks, 0 to 7, both lines are expected only on tracks 5 to 7.
        danmu.setCurrentPosition(DanMuPosition.BOTTOM);
        danmu.appendDanmu(line("一", 0), app);
        danmu.appendDanmu(line("二", 3), app);

        pullUntil(danmu.getDanmuOpenStatus(2), 8, 2);

        assertEquals(2, screen.fired.size());
        for (String fired : screen.fired) {
            int track = Integer.parseInt(fired.substring(0, fired.indexOf(':')));
            assertTrue(fired, track >= 5 && track <= 7);
        }
    }

    @Test
    public void theSwitchHidesTheViewStopsFiringAndIsKeptForTheNextRoom() throws InterruptedException {
        danmu.appendDanmu(line("关之前", 0), app);
        // Disabling hides the view at once and stores the off state.
        danmu.setDanmuEnabled(false);

        assertEquals(View.INVISIBLE, screen.visibility);
        // Waits past two 300 ms consumer rounds, so any danmu that could still fire would have
        // fired before the check.
        Thread.sleep(700);
        danmu.getDanmuOpenStatus(1).getGunPower(freeTracks(3));
        danmu.appendDanmu(line("关之后", 0), app);
        assertTrue(screen.fired.isEmpty());
        // A fresh ChatDanmu reads the stored state, so it reports off.
        assertFalse(new ChatDanmu().isDanmuEnabled());

        // Switching on without storing shows the view again. The line queued before the switch
        // then fires on track 2, the last of three; the line appended while off never fires, and
        // the stored state stays off.
        danmu.setDanmuEnabledWithoutStoreState(true);
        assertEquals(View.VISIBLE, screen.visibility);
        pullUntil(danmu.getDanmuOpenStatus(1), 3, 1);
        assertEquals("[2:关之前]", screen.fired.toString());
        assertFalse(new ChatDanmu().isDanmuEnabled());
    }

    @Test
    public void portraitAClosedDanmuAndABacklogRefuseOrResetTheQueue() throws InterruptedException {
        danmu.open(false);
        danmu.appendDanmu(line("关着", 0), app);
        // A closed danmu queues nothing.
        assertEquals(0, danmu.que.size());

        danmu.open(true);
        for (int i = 0; i < 205; i++) {
            danmu.appendDanmu(line("刷屏" + i, 0), app);
        }
        // After 205 lines in a row, fewer than 10 should remain queued because the backlog is
        // reset, and the danmu stays open.
        assertTrue(String.valueOf(danmu.que.size()), danmu.que.size() < 10);
        assertTrue(danmu.isOpen());

        danmu.stopDanmu();
        // After stopping, the qualifiers switch to portrait; reopening there still refuses lines
        // until setIgnoreOrientation(true) is called.
        RuntimeEnvironment.setQualifiers("port");
        danmu.open(true);
        danmu.appendDanmu(line("竖屏", 0), app);
        assertEquals(0, danmu.que.size());
        danmu.setIgnoreOrientation(true);
        danmu.appendDanmu(line("竖屏", 0), app);
        pullUntil(danmu.getDanmuOpenStatus(1), 2, 1);
        // Only the text is matched, because the track it lands on is not fixed.
        assertTrue(screen.fired.toString(), screen.fired.toString().contains(":竖屏"));
    }
}
