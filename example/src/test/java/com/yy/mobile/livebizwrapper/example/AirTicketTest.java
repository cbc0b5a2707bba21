/*
 * Drives the chat screen through the script: a chat line carrying a channel link is posted and the
 * link's clickable span is invoked. The test then checks for the confirm prompt and for the
 * channel the host channel ends up in.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;

/** An air ticket in a chat line asks to leave the room, then joins that channel. */
public class AirTicketTest extends ChatScreenTestBase {

    @Test
    public void clickingATicketAsksToConfirmThenJoinsItsChannel() throws Exception {
        run("join 1001 2002 80001", "chat 80002 阿杰 来玩 yymobile://channel/3003/4004");

        clickTicket();
        assertTrue(screen(), screen().contains("您确定要离开此直播间吗？"));
        // button1 is the standard id of a dialog's positive button. Clicking it confirms, and the
        // host channel should then hold the ticket's 3003/4004.
        run("click button1");
        assertEquals(3003, Host.channel.getCurrentChannelInfo().topSid);
        assertEquals(4004, Host.channel.getCurrentChannelInfo().subSid);
    }

    @Test
    public void aTicketToTheChannelShownOrWhileTheJumpIsOffDoesNothing() throws Exception {
        run("join 1001 2002 80001", "chat 80002 阿杰 这里 yymobile://channel/1001/2002");
        clickTicket();
        // The first click targets the channel already joined, 1001/2002. The second ticket arrives
        // after jumping is switched off. Neither click may bring up the prompt.
        Host.chatScreen.jumpChannelEnable = false;
        run("chat 80003 小美 那里 yymobile://channel/3003/4004");
        clickTicket();

        assertTrue(screen(), !screen().contains("您确定要离开此直播间吗？"));
        assertEquals(1001, Host.channel.getCurrentChannelInfo().topSid);
    }

    private void clickTicket() throws InterruptedException {
        java.util.List<CharSequence> rows = rows();
        Spanned row = (Spanned) rows.get(rows.size() - 1);
        // The search starts at the link's position in the row's text, so spans before it are
        // skipped, and the first span found is taken as the ticket's.
        ClickableSpan[] spans = row.getSpans(row.toString().indexOf("yymobile"), row.length(), ClickableSpan.class);
        // onClick needs a view, so the chat screen view is passed, looked up by its resource name.
        spans[0].onClick(script.view("basic_live_plugin_chat_screen"));
        script.settle();
    }
}
