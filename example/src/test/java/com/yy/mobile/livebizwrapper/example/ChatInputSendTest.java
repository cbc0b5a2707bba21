/*
 * Opens the chat input pop-up through script lines and the RxBus. It checks the pop-up's class in
 * each scene, its keyboard and emotion panel, and the status events it posts. It also checks
 * sending: an empty box sends nothing, and a second line too soon after the first gets a toast and
 * stays in the box. A refused line shows only in the local chat, with the reason as a toast. Sends
 * are read back from Host.chat.sent and from the public chat's rows.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onChatPluginSwitch_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatinput.BaseChatInputPopComponent;
import com.yy.mobile.livebizwrapper.chatinput.ChatInputPopComponent;
import com.yy.mobile.livebizwrapper.events.ChatInputPopStatusChangeEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The chat input pop-up opens on the public chat's request, and sends what is typed. */
public class ChatInputSendTest extends ChatInputTestBase {

    @Test
    public void theShowBroadcastOpensThePopUpWithTheKeyboardAndClosingTellsTheRoom() throws Exception {
        // Every status event posted from here on is collected, so the list's last entry is the
        // latest open or close state; the subscription is disposed at the end of the test.
        List<ChatInputPopStatusChangeEvent> states = new ArrayList<>();
        Disposable watch = RxBus.getDefault().register(ChatInputPopStatusChangeEvent.class).subscribe(states::add);
        run("join 1001 2002 80001", "login 70001 小明", "chatinput");

        BaseChatInputPopComponent pop = popup();
        assertTrue(pop instanceof ChatInputPopComponent);
        assertTrue(Host.chat.getChatInputState());
        int mode = pop.getDialog().getWindow().getAttributes().softInputMode;
        // Masking with SOFT_INPUT_MASK_STATE keeps only the state bits of softInputMode, so any
        // adjust flags set with it do not break the compare.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE, mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        assertTrue(input().isFocused());

        // the emotion panel takes the keyboard's place: the room hears the panel's height
        run("click btn_emotion_keyboard_switch");
        assertEquals(View.VISIBLE, script.view("emotion_layout").getVisibility());
        ChatInputPopStatusChangeEvent last = states.get(states.size() - 1);
        assertTrue(last.show);
        // 460 is the height the event carries for the emotion panel on this test class's fixed
        // screen qualifiers.
        assertEquals(460, last.height);
        assertEquals(ChatInputPopStatusChangeEvent.EmotionType, last.showType);

        // The plugin-switch event with true closes the pop-up, and the close event that follows
        // carries show false and height 0.
        RxBus.getDefault().post(new IChatEmotionClient_onChatPluginSwitch_EventArgs(true));
        script.settle();
        assertNull(popup());
        assertFalse(Host.chat.getChatInputState());
        last = states.get(states.size() - 1);
        assertFalse(last.show);
        assertEquals(0, last.height);
        watch.dispose();
    }

    @Test
    public void theShowEventOpensThePopUpWithItsTextAndOtherScenesGetTheBasicPopUp() throws Exception {
        run("join 1001 2002 80001", "scene general", "chatinput 主播好");
        // The compare is on the exact class, so it rules out the ChatInputPopComponent subclass
        // that the default scene gets; the text after "chatinput" prefills the box.
        assertEquals(BaseChatInputPopComponent.class, popup().getClass());
        assertEquals("主播好", input().getText().toString());
    }

    @Test
    public void aTypedLineIsSentAndComesBackOnThePublicChat() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明", "chatinput", "type input_box 大家好");
        assertTrue(script.view("btn_send").isEnabled());
        run("click btn_send");

        assertEquals(Collections.singletonList("大家好"), Host.chat.sent);
        assertTrue(row("大家好").toString().startsWith("小明"));
        // After the send the box is empty and the send button is disabled again, as for an empty
        // box; the chat bridge has saved once.
        assertEquals("", input().getText().toString());
        assertFalse(script.view("btn_send").isEnabled());
        assertEquals(1, Host.chatBridge.saves);
    }

    @Test
    public void anEmptyLineIsNotSentAndASecondLineWithinTwoSecondsIsRefused() throws Exception {
        // A click on the empty box sends nothing and sets off no spacing.
        run("join 1001 2002 80001", "login 70001 小明", "chatinput", "click btn_send");
        assertTrue(Host.chat.sent.isEmpty());

        run("type input_box 第一句", "click btn_send");
        // setText puts the second line in the box at once, with no script wait in between, so the
        // next click falls inside the spacing.
        input().setText("第二句");
        run("click btn_send");
        assertEquals("发言次数已达上限", toast());
        assertEquals(Collections.singletonList("第一句"), Host.chat.sent);
        assertEquals("第二句", input().getText().toString());

        // One second of script wait is enough here for the kept second line to go out.
        run("wait 1", "click btn_send");
        assertEquals(Arrays.asList("第一句", "第二句"), Host.chat.sent);
    }

    @Test
    public void whenTheUserMayNotChatTheLineShowsOnlyHereWithTheReason() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明", "chatinput", "type input_box 在吗");
        // With errorForInvalidChat set, the host refuses the send: nothing is sent, the reason
        // comes back as a toast, and the line still gets a local row.
        Host.chat.errorForInvalidChat = "本频道禁止游客发言";
        run("click btn_send");

        assertEquals("本频道禁止游客发言", toast());
        assertTrue(Host.chat.sent.isEmpty());
        assertTrue(row("在吗").toString().contains("在吗"));
    }
}
