/*
 * Tests of how the chat list is sized in response to RxBus events: a requested height, the video
 * frame moving, and the chat input opening or closing. Each test joins a channel, posts an event
 * and then reads the list's layout params directly. No settle is called after posting, so the
 * tests expect each size change to be applied at once.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.basemedia.watchlive.MediaVideoViewSiteCompat;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.yy.mobile.RxBus;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.livebizwrapper.chatscreen.event.IPublicCha_onUpdatePublicScreenHeight_EventArgs;
import com.yy.mobile.livebizwrapper.events.ChatInputPopStatusChangeEvent;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;

import org.junit.Test;

/** PublicScreenLayoutHelper sizes the chat list on video, keyboard and layout events. */
public class ScreenSizingTest extends ChatScreenTestBase {

    @Test
    public void withoutAVideoTheListIs170dpHighAndAskedHeightsAreApplied() throws Exception {
        run("join 1001 2002 80001");
        ViewGroup.LayoutParams params = chatList().getLayoutParams();
        // 720 px wide, so the width is 540 − 50 = 490 px.
        assertEquals(720 * 3 / 4 - 50, params.width);
        // 340 px is 170dp at a density of 2.
        assertEquals(340, params.height);

        RxBus.getDefault().post(new IPublicCha_onUpdatePublicScreenHeight_EventArgs(300));
        assertEquals(300, chatList().getLayoutParams().height);
    }

    @Test
    public void theListEndsAboveAVideoAndFollowsItWhenItMoves() throws Exception {
        Host.liveState.streamListSize = 2;
        run("join 1001 2002 80001");
        // Two streams, and the first video frame moves down by 200 px (top from 100 to 300). The
        // list's height shrinks by the same 200, so it keeps ending above the video.
        MediaVideoViewSiteCompat.getInstance().setFirstVideoViewFrame(new MediaVideoViewSite(0, 100, 720, 400));
        RxBus.getDefault().post(new MediaVideoViewSiteChangeEvent());
        int high = chatList().getLayoutParams().height;
        MediaVideoViewSiteCompat.getInstance().setFirstVideoViewFrame(new MediaVideoViewSite(0, 300, 720, 400));
        RxBus.getDefault().post(new MediaVideoViewSiteChangeEvent());

        assertEquals(high - 200, chatList().getLayoutParams().height);
    }

    @Test
    public void theKeyboardLiftsTheListBy40dpPlusItsHeightAndLessInAParty() throws Exception {
        run("join 1001 2002 80001");
        RxBus.getDefault().post(new ChatInputPopStatusChangeEvent(true, 200));
        // The bottom margin is 80 px (40dp at density 2) plus the 200 px keyboard height.
        assertEquals(80 + 200, bottomMargin());

        Host.scene = BaseViewScene.PARTY;
        RxBus.getDefault().post(new ChatInputPopStatusChangeEvent(false, 0));
        // In the party scene with the keyboard closed, the margin is 20 px smaller: 80 − 20 = 60.
        assertEquals(80 - 20, bottomMargin());
    }

    private View chatList() {
        return script.view("chatlist_layout");
    }

    private int bottomMargin() {
        return ((ViewGroup.MarginLayoutParams) chatList().getLayoutParams()).bottomMargin;
    }
}
