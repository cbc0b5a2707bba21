/*
 * Checks sends made from the chat input while logged out. A send shows the host's login prompt in
 * place of the pop-up and sends nothing. A login then sends the held line or the tapped hot word
 * after a delay. Cancelling the prompt drops the send, but the typed text stays in the box.
 * Host.chat.sent lists what the chat core was asked to send, in order.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;

/** A send while logged out asks the user to log in, and sends once the login succeeds. */
public class ChatInputLoginTest extends ChatInputTestBase {

    @Test
    public void aLineSentLoggedOutWaitsForTheLoginAndIsSentAfterIt() throws Exception {
        run("join 1001 2002 80001", "chatinput", "type input_box 你好", "click btn_send");
        assertTrue(Host.login.isPromptShowing());
        // No chat input fragment stays added while the prompt shows.
        assertNull(popup());
        assertTrue(Host.chat.sent.isEmpty());

        run("login 70001 小明");
        assertFalse(Host.login.isPromptShowing());
        assertNotShown("请先登录");
        // the login page closes, and the send follows five seconds after the login
        run("wait 2");
        // After two seconds of waiting nothing has gone out yet; one more second and the held line
        // is sent exactly once.
        assertTrue(Host.chat.sent.isEmpty());
        run("wait 1");
        assertEquals(Collections.singletonList("你好"), Host.chat.sent);
        // The row starts with the nickname given by the login line, so the delayed send used the
        // new login.
        assertTrue(row("你好").toString().startsWith("小明"));

        run("chatinput");
        // The delayed send took the text out of the box, so the reopened input is empty.
        assertEquals("", input().getText().toString());
    }

    @Test
    public void aHotWordTappedLoggedOutIsSentAfterTheLogin() throws Exception {
        run("join 1001 2002 80001", "hotwords 加油 好听", "chatinput", "tap 好听");
        assertTrue(Host.login.isPromptShowing());

        // Five seconds of waiting covers the same delay as the two and one seconds in the test
        // above.
        run("login 70001 小明", "wait 5");
        assertEquals(Collections.singletonList("好听"), Host.chat.sent);
    }

    @Test
    public void aCancelledLoginSendsNothing() throws Exception {
        run("join 1001 2002 80001", "chatinput", "type input_box 你好", "click btn_send", "tap 取消", "wait 6");
        assertFalse(Host.login.isPromptShowing());
        assertNotShown("请先登录");
        assertTrue(Host.chat.sent.isEmpty());
        run("chatinput");
        // A cancelled line stays in the box when the input reopens, unlike a line that was sent.
        assertEquals("你好", input().getText().toString());
    }
}
