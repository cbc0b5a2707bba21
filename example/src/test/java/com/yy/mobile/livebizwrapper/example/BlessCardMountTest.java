/*
 * Each test joins a channel through the script and then feeds one kind of input: a bless event on
 * RxBus, an ent server reply through EntCore.setServer, or an enter-channel message. The After
 * hook clears the ent server, so a reply set in one test does not answer the next test's requests.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.livebasebiz.event.GeneralShowDecorationDialogEventArgs;
import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatscreen.event.BlessEvent;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.EnterChannelShowMessage;
import com.yy.sv.recommend.tianmu.protocol.nano.TinyVideoPush;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.ent.EntCore;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The bless banner, the async content card and the mount row. */
public class BlessCardMountTest extends ChatScreenTestBase {

    @After
    public void noEntServer() {
        EntCore.setServer(null);
    }

    @Test
    public void aBlessNoticeSlidesInAndGoesAfterFourAndAHalfSeconds() throws Exception {
        run("join 1001 2002 80001");
        RxBus.getDefault().post(new BlessEvent("恭喜主播获得今日之星"));
        script.settle();
        assertTrue(screen(), screen().contains("恭喜主播获得今日之星"));

        // wait 5 passes five seconds on the main looper's clock. That is half a second past the
        // banner's four and a half, so the banner must be gone by then.
        run("wait 5");
        assertFalse(screen(), screen().contains("恭喜主播获得今日之星"));
    }

    @Test
    public void anEntChannelInTheCardTestGetsTheAnchorsVideoCard() throws Exception {
        // Everything the card depends on (the ab test value, the Ent channel type and the anchor's
        // profile) is set before the join, after which the card is expected.
        Host.abTests.putTest("host_push_content", 1);
        Host.channel.channelType = ChannelInfo.ChannelType.Ent_Type;
        Host.users.putUser(80001, "主播小红");
        EntCore.setServer(request -> {
            TinyVideoPush.TinyVideoPushResp resp = new TinyVideoPush.TinyVideoPushResp();
            resp.tinyVideoPushInfo = new TinyVideoPush.TinyVideoPushInfo();
            // The reply echoes the request's uid as the video's owner, so the card shows the
            // profile put in for 80001, the uid joined as the anchor.
            resp.tinyVideoPushInfo.aid = ((TinyVideoPush.TinyVideoPushReq) request).uid;
            resp.tinyVideoPushInfo.showText = "来看看我的新视频";
            resp.tinyVideoPushInfo.videoType = 2;
            return resp;
        });
        run("join 1001 2002 80001");

        // The newline comes from screen(), which prints each text view on its own line with four
        // spaces of indent. The name and the video text are therefore two separate views.
        assertTrue(screen(), screen().contains("主播小红\n    来看看我的新视频"));
    }

    @Test
    public void aMountRowShowsTheEntryAndItsCarOpensTheDecorationDialog() throws Exception {
        List<GeneralShowDecorationDialogEventArgs> opened = new ArrayList<>();
        // The subscription starts before the click so the decoration dialog event is captured. It
        // is disposed once the click has run.
        Disposable listening = RxBus.getDefault().register(GeneralShowDecorationDialogEventArgs.class).subscribe(opened::add);
        run("join 1001 2002 80001");
        // Car id 66 must come back from getCarId on the dialog event below.
        EnterChannelShowMessage mount = new EnterChannelShowMessage("", "file:///car.png", "开着跑车", 66);
        mount.uid = 80010;
        mount.nickname = "土豪";
        mount.text = "开着跑车来了";
        RxBus.getDefault().post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(mount));
        script.settle();

        assertTrue(screen(), screen().contains("土豪 开着跑车来了"));
        // img_card is looked up by its resource name in any shown window, and a view that is not
        // shown is never matched.
        run("click img_card");
        listening.dispose();
        assertEquals(1, opened.size());
        assertEquals(80010, opened.get(0).getUid());
        assertEquals(66, opened.get(0).getCarId());
    }
}
