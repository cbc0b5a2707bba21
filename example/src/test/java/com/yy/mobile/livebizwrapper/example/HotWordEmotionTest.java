/*
 * Checks hot words and emoticons through script lines. Hot words are sent from the pop-up's bar,
 * from the panel that more opens in other scenes, and from the list over the public chat. Each
 * comes back as a row that starts with the user's nickname. The list asks a logged-out user to log
 * in. A tapped emoticon goes into the box at the cursor and is not sent.
 */
package com.yy.mobile.livebizwrapper.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.widget.labelView.LabelView;

import org.junit.Test;

import java.util.Collections;

/** The hot words (bar, panel, list over the public chat) and the emoticons of the pop-up. */
public class HotWordEmotionTest extends ChatInputTestBase {

    @Test
    public void aHotWordOnTheBarIsSentAndTheBarKeepsEachWordOnce() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明", "hotwords 加油 好听", "chatinput");
        // the chat core's list arriving again while the pop-up is open replaces the bar's words
        run("hotwords 加油 好听");
        LabelView bar = (LabelView) script.view("hot_words_summary");
        // The two words were given twice, and the bar still holds two children, not four.
        assertEquals(2, bar.getChildCount());

        run("tap 好听");
        assertEquals(Collections.singletonList("好听"), Host.chat.sent);
        assertTrue(row("好听").toString().startsWith("小明"));
    }

    @Test
    public void inOtherScenesMoreOpensTheHotWordPanelWhoseWordsAreSent() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明", "scene general", "hotwords 加油 好听 来了", "chatinput", "tap 更多");
        View more = script.view("more_hotWord_view");
        assertEquals(View.VISIBLE, more.getVisibility());

        ViewGroup panel = (ViewGroup) script.view("labelview_chat_hot_words");
        assertEquals(3, panel.getChildCount());
        // The panel's third child sends the third word given, so the panel keeps the given order.
        panel.getChildAt(2).performClick();
        script.settle();
        assertEquals(Collections.singletonList("来了"), Host.chat.sent);
        // The panel's send adds a report line with this code; the list is printed if the match
        // fails.
        assertTrue(Host.statistic.reports.toString(), Host.statistic.reports.stream().anyMatch(r -> r.contains(" 51012 0002 ")));

        // more again goes back to the keyboard
        run("tap 更多");
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void wordsArrivingAfterAnEmptyListShowInTheHotWordPanel() throws Exception {
        // An empty word list comes first and the words arrive after the input opens; the panel
        // still shows all three.
        run("join 1001 2002 80001", "login 70001 小明", "scene general", "hotwords", "chatinput", "hotwords 加油 好听 来了", "tap 更多");
        ViewGroup panel = (ViewGroup) script.view("labelview_chat_hot_words");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(3, panel.getChildCount());
    }

    @Test
    public void aRowOfTheHotWordListOverThePublicChatIsSentAndClosesTheList() throws Exception {
        run("join 1001 2002 80001", "login 70001 小明", "hotwords 加油 好听", "hotwordlist");
        assertShows("加油");
        run("tap 加油");
        assertEquals(Collections.singletonList("加油"), Host.chat.sent);
        // The chat bridge records the word as a trigger, next to the plain send.
        assertEquals(Collections.singletonList("加油"), Host.chatBridge.wordTriggers);
        assertTrue(row("加油").toString().startsWith("小明"));
        // Only one window is left after the tap, so the list over the public chat closed.
        assertEquals(1, script.windows().size());
    }

    @Test
    public void theHotWordListAsksALoggedOutUserToLogIn() throws Exception {
        run("join 1001 2002 80001", "hotwords 加油 好听", "hotwordlist");
        assertTrue(Host.login.isPromptShowing());
        // The prompt shows in place of the list, so no word appears on the screen.
        assertNotShown("加油");
    }

    @Test
    public void anEmoticonGoesIntoTheBoxAtTheCursor() throws Exception {
        run("join 1001 2002 80001", "emoticons /wx /dx", "chatinput", "type input_box 你好", "click btn_emotion_keyboard_switch");
        assertEquals(View.VISIBLE, script.view("emotion_layout").getVisibility());
        // The cursor is placed after the first character, so the emoticon goes between the two
        // characters.
        input().setSelection(1);
        run("tap /dx");
        assertEquals("你/dx好", input().getText().toString());
        assertFalse(Host.chat.sent.contains("你/dx好"));

        View panel = script.view("emotion_layout");
        // The panel reference is taken before the switch; a second switch hides the panel again.
        run("click btn_emotion_keyboard_switch");
        assertEquals(View.GONE, panel.getVisibility());
    }
}
