package com.yy.mobile.livebizwrapper.example;

import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.duowan.mobile.livebasebiz.event.LiveTaskTipsEventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.guideview.event.ChatTipShowEvent;
import com.yy.mobile.livebizwrapper.guideview.event.FollowUpEvent;
import com.yy.mobile.livebizwrapper.guideview.event.SendGiftBtnClickEventArgs;
import com.yy.mobile.livebizwrapper.guideview.event.ShowShareBubbleViewEvent;
import com.yy.mobile.livebizwrapper.guideview.followguide.LoginFollowGuideManager;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;

/**
 * The host's part of the guide pop-ups: it starts the follow guides with the live-room activity
 * (and releases them with it), telling them the orientation. Its script lines are what the
 * host's video, gift button, live-task, share and public-chat services post, the user's own chat
 * send and a tap on the guide that the public chat shows.
 */
final class Guides {
    private Guides() {
    }

    static void start(FragmentActivity activity) {
        LoginFollowGuideManager guides = LoginFollowGuideManager.instance();
        // The orientation is read once, at start.
        guides.setIsLandscape(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        guides.init();
        // Releases the shared guide manager with the activity, so a destroyed room's guides do not
        // stay registered.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                guides.uninit();
            }
        });
    }

    static void register(Script script) {
        // stream <count>: that many video streams play (the streaming SDK tells of a first one)
        script.command("stream", (s, a) -> {
            Host.liveState.streamListSize = Integer.parseInt(a[1]);
            // A count of zero or less is stored but posts no event.
            if (Host.liveState.streamListSize > 0) {
                RxBus.getDefault().post(new HasVideoStreamEvent());
            }
        });
        // say <text>: the user sends a public chat message through the chat input pop-up
        script.command("say", (s, a) -> {
            // Runs the script's own lines in this order: open the pop-up, type, send, then back to
            // close it.
            s.run("chatinput");
            s.run("type input_box " + s.rest(a, 1));
            s.run("click btn_send");
            s.run("back");
        });
        // gift: the user taps the host's send-gift button
        script.command("gift", (s, a) -> RxBus.getDefault().post(new SendGiftBtnClickEventArgs()));
        // tasktip <type> <text>: the live-task service posts a tip (type 1 follow, 2 chat)
        script.command("tasktip", (s, a) -> RxBus.getDefault().post(new LiveTaskTipsEventArgs(Integer.parseInt(a[1]), s.rest(a, 2))));
        // followup <copy writing> <content>: the public chat's like bubble for a chat line
        script.command("followup", (s, a) -> RxBus.getDefault().post(new FollowUpEvent(a[1], s.rest(a, 2))));
        // share on|off: the share service shows or hides its bubble
        script.command("share", (s, a) -> RxBus.getDefault().post(new ShowShareBubbleViewEvent("on".equals(a[1]))));
        // chattip on|off: a chat-area tip takes or frees the guide place
        script.command("chattip", (s, a) -> RxBus.getDefault().post(new ChatTipShowEvent("on".equals(a[1]))));
        // tapguide: the user taps the guide the public chat shows
        script.command("tapguide", (s, a) -> ((ViewGroup) s.view("live_biz_guide_view")).getChildAt(0).performClick());
    }
}
