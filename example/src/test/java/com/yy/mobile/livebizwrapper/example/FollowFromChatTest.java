/*
 * Posts a follow line for the anchor on the RxBus, then clicks the follow span in its chat row.
 * Logged out, the click shows the host login prompt and follows nobody. Logged in, it follows the
 * anchor and the row's tail changes to the followed text.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.host.HostLogin;
import com.yymobile.core.channel.LiveAnchorSubscribeMessage;

import org.junit.Test;

/** Following the anchor from the follow line of the public chat. */
public class FollowFromChatTest extends ChatScreenTestBase {

    @Test
    public void loggedOutTheFollowSpanAsksToLogInThenLoggedInItFollowsAndTheLineUpdates() throws Exception {
        run("join 1001 2002 80001");
        LiveAnchorSubscribeMessage line = new LiveAnchorSubscribeMessage(80001);
        line.nickname = "主播阿花";
        line.text = "点这里关注阿花";
        RxBus.getDefault().post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(line));
        script.settle();
        // The row text is the nickname, a space, and the message text.
        assertEquals("主播阿花 点这里关注阿花", row("关注").toString());

        clickFollow();
        assertTrue(screen(), screen().contains(HostLogin.PROMPT));
        assertTrue(!Host.subscribe.isFollowing(80001));

        run("login 70001 小明");
        clickFollow();
        assertTrue(Host.subscribe.isFollowing(80001));
        assertEquals("主播阿花 已关注", row("阿花").toString());
    }

    private void clickFollow() throws InterruptedException {
        Spanned row = row("关注");
        // Spans are looked up from the first follow word to the row's end, and the last one
        // returned is clicked; an empty array would throw here.
        ClickableSpan[] spans = row.getSpans(row.toString().indexOf("关注"), row.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(script.view("basic_live_plugin_chat_screen"));
        // Settling after the click lets the login prompt or the follow take effect before the
        // asserts.
        script.settle();
    }
}
