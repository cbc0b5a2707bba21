/*
 * Drives a joined room through script lines, long-presses a chat row and checks the bubble by its
 * texts on the screen. Copy puts the line on the screen and closes the bubble, and report records
 * the sender's uid in Host.liveBizApis. A viewer's own line gets no report entry, and a logged-out
 * viewer gets no bubble at all.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A long press on a chat line opens the copy / report bubble. */
public class ChatBubbleTest extends ChatScreenTestBase {

    @Test
    public void copyOpensTheLiteChatWithTheLineAndReportReportsTheSender() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明", "chat 80002 阿杰 大家好", "longpress 3");
        assertTrue(screen(), screen().contains("复制") && screen().contains("举报"));

        run("click tv_copy");
        // The copied line shows indented by four spaces and ended by a newline, and the report
        // entry is gone, so the copy closed the bubble.
        assertTrue(screen(), screen().contains("    大家好\n"));
        assertFalse(screen(), screen().contains("举报"));

        // The bubble must be opened again before the report, because the copy closed it.
        run("longpress 3", "click tv_report");
        assertTrue(screen(), screen().contains("举报用户"));
        assertEquals("[80002]", Host.liveBizApis.reported.toString());
    }

    @Test
    public void onTheUsersOwnLineTheBubbleOffersOnlyCopy() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明", "chat 70001 小明 我来了", "longpress 3");

        assertTrue(screen(), screen().contains("复制"));
        assertFalse(screen(), screen().contains("举报"));
    }

    @Test
    public void aLoggedOutViewerGetsNoBubble() throws Exception {
        run("join 1001 2002 80001", "chat 80002 阿杰 大家好", "longpress 3");

        assertFalse(screen(), screen().contains("复制"));
    }
}
