/*
 * Checks the bubbles over the public chat through script lines and the RxBus. A live-task tip of
 * type 2 shows there, stays while the chat input opens, and goes when the input closes or the
 * channel is left. A like bubble lasts about five seconds, and a newer one takes its place. The
 * share bubble shows and hides on command, but an active chat tip keeps it and the follow guide
 * away. Each test leaves the channel afterwards.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.RxBus;

import org.junit.After;
import org.junit.Test;

/** The live-task tip, the like (follow-up) bubble and the share bubble over the public chat. */
public class GuideBubblesTest extends ChatScreenTestBase {
    private static final String TIP = "发一条弹幕完成任务";
    private static final String SHARE = "分享直播间，邀请好友一起看";

    @After
    public void leaveChannel() throws Exception {
        run("leave");
    }

    @Test
    public void aChatTaskTipShowsAndClosingTheChatInputHidesIt() throws Exception {
        // a follow task's tip is the header's, not the public chat's
        run("join 1001 2002 80001", "tasktip 1 关注主播领奖励");
        // A type 1 tip leaves the task tips container with no children.
        assertEquals(0, ((ViewGroup) script.view("live_biz_task_tips_view")).getChildCount());
        run("tasktip 2 " + TIP);
        assertTrue(screen(), screen().contains(TIP));
        // Showing the chat task tip is reported once, with an empty object as extra data.
        assertTrue(Host.statistic.reports.contains("0 51028 0026 {}"));

        // The show broadcast opens the pop-up and the tip stays; closing the dialog with back is
        // what hides it.
        RxBus.getDefault().post(new IChatEmotionClient_onShowChatInputBroadcast_EventArgs(true, true));
        script.settle();
        assertTrue(screen().contains(TIP));
        // The pop-up is found by its fragment tag, since the broadcast opened it without a script
        // line.
        DialogFragment input = (DialogFragment) script.activity().getSupportFragmentManager().findFragmentByTag("ChatInputPopComponent");
        input.requireDialog().onBackPressed();
        script.settle();
        assertFalse(screen().contains(TIP));
    }

    @Test
    public void theLikeBubbleShowsForFiveSecondsAndLeavingHidesTheTaskTip() throws Exception {
        run("join 1001 2002 80001", "tasktip 2 " + TIP, "followup 喜欢 主播唱得真好听");
        assertTrue(screen(), screen().contains("主播唱得真好听"));
        run("wait 2");
        // At 2 s the like text is still up, and at 4 s it is gone.
        assertTrue(screen().contains("主播唱得真好听"));
        run("wait 2");
        assertFalse(screen().contains("主播唱得真好听"));
        // a second like within the five seconds takes the first one's place
        run("followup 喜欢 第一条", "wait 1", "followup 喜欢 第二条");
        assertFalse(screen().contains("第一条"));
        // The second like is gone 5 s after it came, 6 s after the first.
        run("wait 5");
        assertFalse(screen().contains("第二条"));
        run("leave");
        assertFalse(screen().contains(TIP));
    }

    @Test
    public void theShareBubbleShowsAndHidesAndAChatTipHoldsThePlaceAgainstOtherBubbles() throws Exception {
        run("join 1001 2002 80001", "share on");
        assertTrue(screen(), screen().contains(SHARE));
        run("share off");
        assertFalse(screen().contains(SHARE));

        run("chattip on", "share on", "stream 1", "login 70001", "say 主播好");
        // With the chat tip on, neither the share bubble nor the action guide from the send shows.
        assertFalse(screen().contains(SHARE));
        assertFalse(screen().contains("关注主播"));
        run("chattip off", "share on");
        // Once the chat tip is off, the share bubble can show again.
        assertTrue(screen().contains(SHARE));
        // a like bubble does not cover the share bubble
        run("followup 喜欢 主播唱得真好听");
        assertFalse(screen().contains("主播唱得真好听"));
    }
}
