/*
 * Tests of the toasts shown when the channel service answers a sent chat line. feedback() builds a
 * TextChatSvcResult for the logged-in uid 70001 with a reason code and optional props, posts it on
 * RxBus and settles. props() stores the text under key 4 and the result code under key 5.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.basemedia.api.channel.basechannel.TextChatSvcResult;
import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs;
import com.yy.mobile.RxBus;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** The channel service's answer to a sent line shows a toast per reason code. */
public class SendFeedbackTest extends ChatScreenTestBase {

    @Test
    public void eachReasonCodeShowsItsToast() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明");

        // Reason 9 shows a fixed toast and needs no props. Reason 24 shows the props text as it
        // is. For reason 34 the props text is JSON, and the toast shown is a fixed one, not the
        // JSON.
        feedback(9, null);
        assertShows("[toast] 发言太快了，请稍后再试");
        feedback(24, props("你已被禁言10分钟", null));
        assertShows("[toast] 你已被禁言10分钟");
        feedback(34, props("{\"resCode\":\"1\",\"disableSeconds\":\"90\"}", null));
        assertShows("[toast] 你的账号信用分较低，已被禁言");
        assertEquals(0, Host.chat.msgSendState);
    }

    @Test
    public void aSensitiveWordWithResultCode102ShowsTheReasonAndAnyOtherResendsTheLastLine() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明");
        // Sends a line first, so there is a last line that can be resent.
        Host.chat.sendMessage(Host.chat.createMessageBean("你好", "0"));
        script.settle();

        // Reason 12 with code 102 only shows the text. With any other code (101 here) it also
        // resends, so the sender's line appears twice.
        feedback(12, props("含有敏感词", "102"));
        assertShows("[toast] 含有敏感词");
        feedback(12, props("请稍后", "101"));
        assertShows("[toast] 请稍后");
        String screen = screen();
        assertTrue(screen, screen.indexOf("小明 你好") != screen.lastIndexOf("小明 你好"));
    }

    private void assertShows(String text) {
        String screen = screen();
        assertTrue(screen, screen.contains(text));
    }

    private void feedback(int reason, HashMap<Integer, byte[]> props) throws InterruptedException {
        TextChatSvcResult result = new TextChatSvcResult();
        result.reason = reason;
        result.uid = 70001;
        result.props = props;
        RxBus.getDefault().post(new IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(result));
        script.settle();
    }

    private static HashMap<Integer, byte[]> props(String text, String resCode) {
        HashMap<Integer, byte[]> props = new HashMap<>();
        props.put(4, text.getBytes(StandardCharsets.UTF_8));
        if (resCode != null) {
            props.put(5, resCode.getBytes(StandardCharsets.UTF_8));
        }
        return props;
    }
}
