/*
 * Tests of the noble shout and the danmu in the chat input pop-up. Each test sets the shout count
 * or the danmu types with script commands, opens the pop-up, turns a mode on and sends typed text.
 * It then checks where the text went: the shout list, the danmu list, the public chat, or a
 * refusing toast.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.SendDanmuReq;

import org.junit.Test;

import java.util.Collections;

/** The noble shout and the danmu of the entertainment pop-up (ChatInputPresenter). */
public class ShoutDanmuTest extends ChatInputTestBase {

    @Test
    public void aShoutGoesToTheShoutServerAndThePublicChatAndCountsOneOff() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明", "shout 3", "chatinput", "click btn_shout");
        // The "shout 3" count appears on the label and drops to 2 after one send.
        assertEquals("可喊话3次", ((TextView) script.view("noble_shouting_cal")).getText().toString());

        run("type input_box 主播加油", "click btn_send");
        // A shout goes both to the shout list and to the public chat, and its row starts with the
        // sender's nick.
        assertEquals(Collections.singletonList("主播加油"), Host.chatBridge.shouts);
        assertEquals(Collections.singletonList("主播加油"), Host.chat.sent);
        assertTrue(row("主播加油").toString().startsWith("小明"));
        assertEquals("可喊话2次", ((TextView) script.view("noble_shouting_cal")).getText().toString());
    }

    @Test
    public void aShoutOverSixteenCharactersOrWithASensitiveWordIsRefused() throws Exception {
        // Seventeen characters exceed the 16-character shout limit.
        run("join 1001 2002 80001", "login 70001 小明", "shout 3", "chatinput", "click btn_shout",
                "type input_box 一二三四五六七八九十一二三四五六七", "click btn_send");
        assertEquals("已超出规定字数", toast());

        // Adds a finance sensitive word, so text containing it is refused with a toast.
        Host.chatScreen.financeSensitiveWords.add("转账");
        run("type input_box 私下转账", "click btn_send");
        assertEquals("您发言包含敏感字符", toast());
        assertTrue(Host.chatBridge.shouts.isEmpty());
        assertTrue(Host.chat.sent.isEmpty());
    }

    @Test
    public void withNoShoutsLeftTheShoutIsRefusedAndTurnedOff() throws Exception {
        // With a count of 0, the send is refused and the shout checkbox is unchecked.
        run("join 1001 2002 80001", "login 70001 小明", "shout 0", "chatinput", "click btn_shout",
                "type input_box 主播加油", "click btn_send");
        assertEquals("喊话次数已使用完", toast());
        assertFalse(((CheckBox) script.view("btn_shout")).isChecked());
        assertTrue(Host.chatBridge.shouts.isEmpty());
        assertTrue(Host.chat.sent.isEmpty());
    }

    @Test
    public void aDanmuOfTheChosenTypeGoesToTheDanmuServer() throws Exception {
        // The first type in the list is selected when the pop-up opens.
        run("join 1001 2002 80001", "login 70001 小明", "danmu 1:普通弹幕:10 2:炫彩弹幕:20", "chatinput", "click btn_danmu");
        assertEquals("普通弹幕", ((TextView) script.view("danmu_type")).getText().toString());

        // Two taps move the selection to the second type, so the request carries barrage id 2. The
        // input box is emptied and nothing goes to the public chat.
        run("tap 普通弹幕", "tap 炫彩弹幕", "type input_box 主播唱得真好听啊", "click btn_send");
        assertEquals("炫彩弹幕", ((TextView) script.view("danmu_type")).getText().toString());
        assertEquals(1, Host.danmu.sent.size());
        SendDanmuReq sent = Host.danmu.sent.get(0);
        assertEquals(2, sent.getBarrageId().intValue());
        assertEquals("主播唱得真好听啊", sent.getContent());
        assertEquals("", input().getText().toString());
        assertTrue(Host.chat.sent.isEmpty());
    }

    @Test
    public void aDanmuOverItsTypesLimitIsRefusedAndTheServersRefusalIsShown() throws Exception {
        // The type's third field, 5, is its limit, so six characters are refused before any
        // request is sent.
        run("join 1001 2002 80001", "login 70001 小明", "danmu 1:普通弹幕:5", "chatinput", "click btn_danmu",
                "type input_box 一二三四五六", "click btn_send");
        assertEquals("弹幕不能超过5个字", toast());
        assertTrue(Host.danmu.sent.isEmpty());

        // Three characters pass, and the request is sent; the server's refusal text then shows as
        // the toast.
        run("danmuresult 1 弹幕次数不足", "type input_box 一二三", "click btn_send");
        assertEquals(1, Host.danmu.sent.size());
        assertEquals("弹幕次数不足", toast());
    }

    @Test
    public void withoutThePrivilegeThereIsNoDanmuAndTheLineGoesToThePublicChat() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明", "danmu off", "chatinput");
        // Without the danmu privilege the danmu button is hidden, and plain text goes to the
        // public chat.
        assertEquals(View.GONE, popup().getView().findViewById(com.yy.mobile.livebizwrapper.R.id.btn_danmu).getVisibility());

        run("type input_box 大家好", "click btn_send");
        assertTrue(Host.danmu.sent.isEmpty());
        assertEquals(Collections.singletonList("大家好"), Host.chat.sent);
    }
}
